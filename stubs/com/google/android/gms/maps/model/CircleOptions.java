package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/**
 * Stand-in for Google Maps' CircleOptions: centre, radius (metres) and stroke of a circle to
 * add.
 */
public final class CircleOptions {

    LatLng center;
    double radius;
    float strokeWidth = 10f;
    int strokeColor = 0xff000000;

    public CircleOptions() {
    }

    public CircleOptions center(@NonNull LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }
}
