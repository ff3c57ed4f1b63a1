package de.fenrotia.handhelp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.content.pm.PackageManager;
import android.os.Looper;

import backendstandin.BackendStandIn;

import com.android.billingclient.api.BillingClient;

import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Helper_V3;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Medinfo_V2;
import de.fenrotia.handhelp.utils.Options;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Runs a test inside the started app, with the backend stand-in on this machine. The app keeps
 * its module and log paths in static fields from the first app of a JVM, whose folders Robolectric
 * removes after that test: they are made again, empty, before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SentSms.class)
public abstract class AppTest {

    /**
     * Started once per JVM when the class loads, before any test's app starts.
     */
    protected static final BackendStandIn backend = startBackend();

    private static BackendStandIn startBackend() {
        try {
            BackendStandIn standIn = new BackendStandIn(Files.createTempDirectory("backend").toFile(),
                    "api:YOUR_API_PASSWORD", "api:API_PASSWORD_PLACEHOLDER");
            // Port 0 lets the system pick a free port.
            standIn.start(0);
            System.setProperty("backend.url", standIn.baseUrl());
            return standIn;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void removeStoredData() throws Exception {
        // With an empty name this is the module folder itself.
        File moduleFolder = storedModule("");
        moduleFolder.mkdirs();
        // Only the files are removed. The folder stays for the app to write into.
        for (File module : moduleFolder.listFiles()) {
            module.delete();
        }
        // The folder is made again so the app can write a new log file.
        logFile().getParentFile().mkdirs();
        logFile().delete();
        // The recorded texts are static, so they would carry over between tests.
        SentSms.texts.clear();
    }

    /** A registered user with medical data and two ICE helpers, as the registration leaves them. */
    protected static void saveRegisteredUser() {
        Application app = RuntimeEnvironment.getApplication();
        // The account modules are created before the other modules are saved over them.
        HH_Lib_IOSupervisor.createNewAccountModules(app);
        HH_Lib_IOModule_Medinfo_V2 medinfo = new HH_Lib_IOModule_Medinfo_V2();
        medinfo.first_name = "Anna";
        medinfo.last_name = "Berg";
        medinfo.birthday = "05.03.1990";
        medinfo.email = "anna@example.org";
        medinfo.gender = 3;
        HH_Lib_IOSupervisor.saveModule(medinfo, HH_Lib_ModuleType.MEDINFO, app);
        HH_Lib_IOModule_Helper_V3 helper = new HH_Lib_IOModule_Helper_V3();
        helper.setAsn_helper_person_1_name_value("Ben");
        helper.setAsn_helper_person_1_mobile_value("+4915100000001");
        helper.setAsn_helper_person_2_name_value("Carla");
        helper.setAsn_helper_person_2_mobile_value("+4915100000002");
        HH_Lib_IOSupervisor.saveModule(helper, HH_Lib_ModuleType.HELPER, app);
        Options.setMyPhoneNumber("+4915100000009");
    }

    /** Lets the app's tracker run and feeds it a GPS fix through Android's LocationManager. */
    protected static void feedLocationFix(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and the GPS provider are set before the tracker starts, so it starts with
        // both in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HandHelpApp.tracker.init();
        HandHelpApp.tracker.startTracking();
        idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // Time and elapsed realtime are both set from now, so the fix carries a current age.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        // The simulated update is delivered on the main looper.
        idle();
    }

    /** The file the app stores a module in. */
    protected static File storedModule(String name) throws Exception {
        return new File(staticPath(HH_Lib_IOSupervisor.class, "modulePath") + name);
    }

    protected static File logFile() throws Exception {
        return new File(staticPath(HH_Lib_Logger.class, "logPath"));
    }

    private static String staticPath(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // The fields are static, so they are read with a null receiver.
        return (String) field.get(null);
    }

    @After
    public void stopApp() {
        // Koin is stopped so the next test's app can start it again.
        GlobalContext.INSTANCE.stopKoin();
        BillingClient.resetTestState();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for answers that come from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give at most 10 s before the test fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Grants every permission the manifest asks for, as a user accepting the onboarding would. */
    protected static void grantAllPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
    }
}
