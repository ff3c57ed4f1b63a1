/*
 * Serializable list of timestamped positions, kept as three parallel vectors in which index i
 * across latitude, longitude and date forms one fix.
 */
package de.fenrotia.handhelp;

import java.io.Serializable;
import java.util.Vector;

public class HH_Lib_TrackingPackage implements Serializable {
    /**
     * <p>
     * Instanzfelder
     * </p>
     */
    private static final long serialVersionUID = 1L;

    public Vector<Double> latitude = new Vector<Double>();
    public Vector<Double> longitude = new Vector<Double>();
    public Vector<String> date = new Vector<String>();

    /**
     * <p>
     * Methoden
     * </p>
     */

    public void addLocation(String date, Double latitude, Double longitude) {
        // Adding to all three keeps the vectors the same length. The fields are public, so direct
        // edits can break that pairing.
        this.latitude.add(latitude);
        this.longitude.add(longitude);
        this.date.add(date);
    }
}
