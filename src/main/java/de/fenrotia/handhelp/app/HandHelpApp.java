/*
 * Application subclass that sets up process-wide state at start-up and exposes it through static
 * fields: INSTANCE, the location tracker and the SOS AsyncManager. onCreate starts Bugsnag first,
 * then runs the file and version migrations and creates the tracker and manager.
 * logExceptionToAppCenter forwards errors to Bugsnag. The static fields stay null until onCreate
 * has run.
 */
package de.fenrotia.handhelp.app;

import androidx.multidex.MultiDexApplication;

import com.bugsnag.android.Bugsnag;

import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.app.migrate.AppVersionMigration;
import de.fenrotia.handhelp.location.LocationTracker;
import de.fenrotia.handhelp.sos.SosService;
import de.ellebex.asyncdroid.AsyncManager;

import jonathanfinerty.once.Once;

import timber.log.Timber;

public class HandHelpApp extends MultiDexApplication
{
    public static HandHelpApp INSTANCE;

    public final static String TAG = "HandHelpApp";

    public static LocationTracker tracker;
    public static boolean isBeta() { return false; }
    public static boolean isDev() { return false; }
    /**
     * Live means neither beta nor dev; since both return false, this build counts as live.
     */
    public static boolean isLive() { return ! isBeta() && ! isDev(); }

    private boolean isMainActivityDestroyed;
    public static AsyncManager sosAsyncManager;


    @Override
    public void onCreate()
    {
        super.onCreate();
        Bugsnag.start(this);
        // Assigned before the steps below so that code they run can reach INSTANCE.
        INSTANCE = this;

        HH_Lib_IOSupervisor.doFileMigrationIfNeeded();

        tracker = new LocationTracker(this);
        Once.initialise(this);

        AppVersionMigration.migrate(this);

        sosAsyncManager = new AsyncManager(this, SosService.class, SosService.class);
        // Debug output stays on for the SOS manager in every build.
        sosAsyncManager.enableDebug(true);
    }


    /**
     * A null throwable records only the message as a breadcrumb; otherwise only the exception goes
     * to Bugsnag, and the message is written just to the debug log.
     */
    public void logExceptionToAppCenter(String m, Throwable e)
    {
        Timber.d("logExceptionToAppCenter() called with: message = [" + m + "]");

        try
        {
            if(e == null) Bugsnag.leaveBreadcrumb(m);
            else Bugsnag.notify(e);
        }
        catch(Exception ex)
        {
            // A failing report is only logged locally, so it cannot fail again in a loop.
            Timber.e(ex, TAG+": logExceptionToAppCenter()");
            ex.printStackTrace();
        }
    }


    /**
     * Plain unsynchronised flag, changed only through setMainActivityDestroyed.
     */
    public boolean isMainActivityDestroyed()
    {
        return this.isMainActivityDestroyed;
    }

    public void setMainActivityDestroyed(boolean isMainActivityDestroyed)
    {
        this.isMainActivityDestroyed = isMainActivityDestroyed;
    }
}
