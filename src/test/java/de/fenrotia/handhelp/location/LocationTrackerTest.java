/*
 * Robolectric test of LocationTracker on its own. It grants fine and coarse location permissions,
 * enables GPS on the shadow LocationManager, initialises a new tracker and feeds it one GPS fix.
 * The tracker must then report that fix as latitude and longitude joined by a comma. After GPS is
 * disabled, getLocationProvider is called with its result ignored, then stopTracking must leave no
 * location update listeners registered.
 */
package de.fenrotia.handhelp.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.app.HandHelpApp;

import org.junit.Test;

public class LocationTrackerTest extends AppTest {

    @Test
    public void givesLatLonOfAFixFedToTheLocationManagerAndStopsListeningAfterGpsIsSwitchedOff() {
        shadowOf(HandHelpApp.INSTANCE).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) HandHelpApp.INSTANCE.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationTracker tracker = new LocationTracker(HandHelpApp.INSTANCE);
        tracker.init();
        idle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.11);
        fix.setLongitude(8.68);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix reaches the tracker's registered listener through the shadow LocationManager,
        // then idle runs the posted delivery.
        shadowOf(locationManager).simulateLocation(fix);
        idle();

        assertEquals("50.11,8.68", tracker.getCurrentLocationString());

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tracker.getLocationProvider();
        tracker.stopTracking();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }
}
