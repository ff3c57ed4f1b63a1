/*
 * Wraps one Geocoder built from the given context and passes reverse address lookups on to it.
 */
package de.fenrotia.handhelp.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

/**
 * Thin wrapper over Android's Geocoder.
 */
public class GeoCoderWrapper {

    private final Geocoder geocoder;

    public GeoCoderWrapper(Context context) {
        geocoder = new Geocoder(context);
    }

    /**
     * Silences the warning for this synchronous Geocoder call.
     */
    @SuppressWarnings("deprecation")
    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        // Blocks until done, and returns at most maxResults addresses near the point.
        return geocoder.getFromLocation(latitude, longitude, maxResults);
    }
}
