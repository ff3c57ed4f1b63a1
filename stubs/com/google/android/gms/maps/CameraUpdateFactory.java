package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Maps' CameraUpdateFactory: only the move to a point at a zoom the app
 * uses.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Works here without any setup, unlike Maps, which fails until a map or MapsInitializer has
     * initialised the factory.
     */
    public static CameraUpdate newLatLngZoom(@NonNull LatLng latLng, float zoom) {
        if (latLng == null) {
            throw new NullPointerException("latLng");
        }
        return new CameraUpdate(latLng, zoom);
    }
}
