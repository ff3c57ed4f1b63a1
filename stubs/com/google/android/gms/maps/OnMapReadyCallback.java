package com.google.android.gms.maps;

import androidx.annotation.NonNull;

/**
 * Stand-in for Google Maps' OnMapReadyCallback: receives the GoogleMap of a SupportMapFragment
 * once it is ready.
 */
public interface OnMapReadyCallback {

    void onMapReady(@NonNull GoogleMap googleMap);
}
