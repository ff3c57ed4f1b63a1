package de.fenrotia.handhelp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import backendstandin.BackendStandIn;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
public abstract class AppTest {

    protected static final BackendStandIn backend = startBackend();

    private static BackendStandIn startBackend() {
        try {
            BackendStandIn standIn = new BackendStandIn(Files.createTempDirectory("backend").toFile(),
                    "api:YOUR_API_PASSWORD", "api:API_PASSWORD_PLACEHOLDER");
            standIn.start(0);
            System.setProperty("backend.url", standIn.baseUrl());
            return standIn;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void removeStoredData() throws Exception {
        File moduleFolder = storedModule("");
        moduleFolder.mkdirs();
        for (File module : moduleFolder.listFiles()) {
            module.delete();
        }
        logFile().getParentFile().mkdirs();
        logFile().delete();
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
        return (String) field.get(null);
    }

    @After
    public void stopApp() {
        GlobalContext.INSTANCE.stopKoin();
        BillingClient.resetTestState();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for answers that come from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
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
