package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' Polyline: a line on the stand-in GoogleMap. It keeps a copy of the
 * options' points as they were when it was added.
 */
public final class Polyline {

    /**
     * Fixed once added, unlike Maps' Polyline, which setPoints, setWidth and setColor can change.
     */
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final boolean geodesic;

    /**
     * Made by GoogleMap.addPolyline from the options as they are at that moment.
     */
    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.geodesic = options.geodesic;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isGeodesic() {
        return geodesic;
    }
}
