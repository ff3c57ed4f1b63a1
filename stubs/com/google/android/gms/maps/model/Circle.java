package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/**
 * Stand-in for Google Maps' Circle: a circle on the stand-in GoogleMap, which keeps its centre,
 * radius, stroke and fill as they are set.
 */
public final class Circle {

    private LatLng center;
    private double radius;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;

    /**
     * Made by GoogleMap.addCircle from the options as they are at that moment.
     */
    public Circle(CircleOptions options) {
        if (options.center == null) {
            throw new IllegalArgumentException("center must not be null");
        }
        this.center = options.center;
        this.radius = options.radius;
        this.strokeWidth = options.strokeWidth;
        this.strokeColor = options.strokeColor;
    }

    public void setCenter(@NonNull LatLng center) {
        if (center == null) {
            throw new IllegalArgumentException("center must not be null");
        }
        this.center = center;
    }

    public LatLng getCenter() {
        return center;
    }

    /**
     * This stub has no thread check, unlike Maps, which throws when a circle is changed off the
     * main thread.
     */
    public void setRadius(double radius) {
        if (radius < 0) {
            throw new IllegalArgumentException("radius must be zero or greater");
        }
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }
}
