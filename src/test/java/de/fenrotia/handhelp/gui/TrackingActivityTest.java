/*
 * Robolectric tests for the tracking screen, which is opened from the main screen's bottom-menu
 * tracking button. Before each test, the setup grants permissions, stores a registered user,
 * enables the GPS provider on the shadow LocationManager and builds MainActivity. openTracking
 * then follows the started intent and builds TrackingActivity through trackingController, which
 * tests later drive through pause, stop and destroy. GPS fixes go in through the shadow
 * LocationManager, or through the registered listeners directly. The tests check the map markers
 * and polyline, the CSV file and log line written on save, the settings prompt, cleanup on
 * leaving, a failed save, and a fix that arrives before the map is ready.
 */
package de.fenrotia.handhelp.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.HH_Lib_IOModule_Location;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.HH_Lib_Vars;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

public class TrackingActivityTest extends AppTest {

    private MainActivity main;
    /**
     * Set by openTracking and kept so that tests which leave the activity alive can finish its
     * lifecycle themselves.
     */
    private ActivityController<TrackingActivity> trackingController;

    @Before
    public void mainScreen() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        LocationManager locationManager = (LocationManager) HandHelpApp.INSTANCE.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Removes the activity that MainActivity starts for a result during setup, so it does not
        // get in the way of the intents that openTracking and the tests read later.
        shadowOf(main).getNextStartedActivityForResult();
    }

    /**
     * Clicks the tracking button and idles so the start request is recorded. It checks that the
     * started intent targets TrackingActivity, builds that activity from the same intent with
     * setup(), and idles again so work posted during creation runs before the test goes on.
     */
    private TrackingActivity openTracking() {
        main.findViewById(R.id.HHLayout_BottomMenu_Buttons_Tracking).performClick();
        idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TrackingActivity.class.getName(), opened.getComponent().getClassName());
        trackingController = Robolectric.buildActivity(TrackingActivity.class, opened).setup();
        idle();
        return trackingController.get();
    }

    @Test
    public void fixesBecomeTheRouteAndSaveWritesTheCsvAndTheLog() throws Exception {
        TrackingActivity tracking = openTracking();
        LocationManager locationManager = (LocationManager) tracking.getSystemService(Context.LOCATION_SERVICE);
        // The first and last points should become the start and end markers. The middle point is
        // the one checked in the CSV: row 0 is the header and rows 1 to 3 are the three fixes, so
        // row 2 holds 50.1;8.65.
        List<LatLng> route = Arrays.asList(new LatLng(50.1, 8.6), new LatLng(50.1, 8.65), new LatLng(50.2, 8.7));
        for (LatLng point : route) {
            // Moves the simulated main-looper clock six seconds ahead before each fix. Time and
            // elapsed realtime are read after the move, so each fix is stamped later than the one
            // before.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(point.latitude);
            fix.setLongitude(point.longitude);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
            idle();
        }

        GoogleMap map = LogViewActivityTest.mapOf(tracking);
        assertEquals(route.get(0), map.getMarkers().get(0).getPosition());
        assertEquals(route.get(2), map.getMarkers().get(1).getPosition());
        // Reads the last polyline and removes repeated points with distinct() while keeping their
        // order, so the check passes even if a point was drawn twice, but only if the three fixes
        // appear in route order.
        assertEquals(route, map.getPolylines().get(map.getPolylines().size() - 1).getPoints().stream().distinct().collect(Collectors.toList()));

        tracking.findViewById(R.id.HHLayout_BottomMenu_Buttons_Save).performClick();
        idle();

        assertTrue(tracking.isFinishing());
        // Expects exactly one file in the external location folder after the save, so the folder
        // must hold no other file at that point.
        File[] saved = new File(HH_Lib_Vars.getExternalLocationPath()).listFiles();
        assertEquals(1, saved.length);
        List<String> csv = Files.readAllLines(saved[0].toPath());
        assertEquals("day;time;latitude;longitude", csv.get(0));
        assertEquals(4, csv.size());
        // Day as four-two-two digits with dashes, time as three pairs of digits separated by dots,
        // then the second fix's latitude and longitude.
        assertTrue(csv.get(2).matches("\\d{4}-\\d\\d-\\d\\d;\\d\\d\\.\\d\\d\\.\\d\\d;50\\.1;8\\.65"));
        String log = new String(Files.readAllBytes(logFile().toPath()));
        // The log must hold a TRK entry naming the saved file's full path followed by SAVED.
        assertTrue(log.contains(" -- TRK -- " + saved[0].getPath() + " -- SAVED"));
    }

    @Test
    public void withoutGpsAndCellIdItOffersTheLocationSettings() {
        // A location module with GPS and cell-ID status both false is saved before the screen
        // opens, so the prompt already shows when openTracking returns.
        HH_Lib_IOModule_Location location = new HH_Lib_IOModule_Location();
        location.setAsn_location_gps_status_value(false);
        location.setAsn_location_cellid_status_value(false);
        HH_Lib_IOSupervisor.saveModule(location, HH_Lib_ModuleType.LOCATION, HandHelpApp.INSTANCE);
        TrackingActivity tracking = openTracking();

        // Presses the positive button of the most recent alert dialog; the test expects the
        // location settings screen to start and the tracking screen to finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(SettingsLocationActivity.class.getName(), shadowOf(tracking).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tracking.isFinishing());
    }

    @Test
    public void leavingStopsTheLocationUpdatesAndTheSearchBlink() throws Exception {
        LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Counts the listeners before the tracking screen opens, so listeners held by the main
        // screen do not count against the tracking screen.
        int listenersBefore = shadowOf(locationManager).getLocationUpdateListeners().size();
        TrackingActivity tracking = openTracking();
        // Read before leaving, because the check is that this same Timer instance gets cancelled.
        Timer blink = blinkTimer(tracking);

        // onBackPressed only marks the activity as finishing; Robolectric does not run the
        // remaining lifecycle on its own, so the controller drives it before the checks.
        tracking.onBackPressed();
        assertTrue(tracking.isFinishing());
        trackingController.pause().stop().destroy();

        assertEquals(listenersBefore, shadowOf(locationManager).getLocationUpdateListeners().size());
        assertCancelled(blink);
    }

    @Test
    public void aFailedSaveKeepsTheScreenOpenAndSaysSo() throws Exception {
        TrackingActivity tracking = openTracking();
        File locationFolder = new File(HH_Lib_Vars.getExternalLocationPath());
        // Deletes the empty location folder and puts a plain file with the same path in its place,
        // so the save cannot write into it. The assertion stops the test early if either step
        // fails.
        assertTrue(locationFolder.delete() && locationFolder.createNewFile());

        tracking.findViewById(R.id.HHLayout_BottomMenu_Buttons_Save).performClick();
        idle();

        assertFalse(tracking.isFinishing());
        // Looks up the Material snackbar's text view through the window's decor view.
        TextView snackbar = tracking.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(tracking.getString(R.string.tracking_not_saved), snackbar.getText().toString());
        // The screen stays open in this test, so it is torn down here.
        trackingController.pause().stop().destroy();
    }

    @Test
    public void aFixBeforeTheMapIsReadyIsKeptAndTheNextOneDrawn() {
        LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Copies the GPS listeners that already exist, so only the listeners added by the tracking
        // screen get the early fix.
        List<LocationListener> others = new ArrayList<>(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER));
        main.findViewById(R.id.HHLayout_BottomMenu_Buttons_Tracking).performClick();
        idle();
        // Only create() runs at this point; the activity is not yet started, resumed or visible.
        ActivityController<TrackingActivity> controller = Robolectric.buildActivity(TrackingActivity.class, shadowOf(main).getNextStartedActivity()).create();

        for (LocationListener listener : shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER)) {
            if (!others.contains(listener)) {
                // The fix is handed straight to the new listeners instead of going through
                // simulateLocation, so it reaches the activity while only onCreate has run.
                listener.onLocationChanged(gpsFix(50.1, 8.6));
            }
        }
        TrackingActivity tracking = controller.start().resume().visible().get();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(locationManager).simulateLocation(gpsFix(50.2, 8.7));
        idle();

        GoogleMap map = LogViewActivityTest.mapOf(tracking);
        // A second marker at the later fix means a first marker must also exist, so the early fix
        // was not dropped.
        assertEquals(new LatLng(50.2, 8.7), map.getMarkers().get(1).getPosition());
    }

    /**
     * Builds a GPS fix stamped with the current wall-clock time and elapsed realtime, the same way
     * the loop in the first test does.
     */
    private static Location gpsFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /**
     * Reads the private pendingTimer field by reflection; renaming that field makes this throw
     * NoSuchFieldException.
     */
    private static Timer blinkTimer(TrackingActivity tracking) throws Exception {
        Field field = TrackingActivity.class.getDeclaredField("pendingTimer");
        field.setAccessible(true);
        return (Timer) field.get(tracking);
    }

    /** A cancelled Timer refuses new tasks. */
    private static void assertCancelled(Timer timer) {
        try {
            // Timer.schedule throws IllegalStateException once the timer has been cancelled. The
            // one-minute delay keeps the empty task from running during the test if the timer were
            // still live.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            // Reached only if schedule accepted the task.
            fail("the blink timer still runs");
        } catch (IllegalStateException cancelled) {
            // expected
        }
    }
}
