package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/**
 * Stand-in for Google Maps' Marker: a marker on the stand-in GoogleMap, which keeps its position
 * and icon.
 */
public final class Marker {

    private LatLng position;
    private final BitmapDescriptor icon;

    /**
     * Made by GoogleMap.addMarker from the options as they are at that moment.
     */
    public Marker(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position is set");
        }
        this.position = options.position;
        this.icon = options.icon;
    }

    /**
     * This stub has no thread check, unlike Maps, which throws off the main thread.
     */
    public void setPosition(@NonNull LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null");
        }
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
