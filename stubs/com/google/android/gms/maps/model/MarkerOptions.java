package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/**
 * Stand-in for Google Maps' MarkerOptions: position and icon of a marker to add.
 */
public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions() {
    }

    /**
     * Takes null here, unlike Maps, which throws; this stub fails only later, in addMarker.
     */
    public MarkerOptions position(@NonNull LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
