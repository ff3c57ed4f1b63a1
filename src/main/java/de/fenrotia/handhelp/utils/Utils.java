/*
 * Static helpers that query the running app and the device through Android system services: app
 * version, SIM and Bluetooth readiness, foreground state and connectivity, plus small drawable,
 * unit and intent helpers. getAppVersion and isOnline read the application object
 * HandHelpApp.INSTANCE instead of a passed context, so they need the app to exist first. hasSim,
 * verifyBluetooth, isAppProcessesInForeground and isOnline answer false when their system service
 * is missing rather than throwing. getLocationLinkString joins the location module's status flags
 * with the app's static tracker to build a maps link.
 */
package de.fenrotia.handhelp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import de.fenrotia.handhelp.HH_Lib_IOModule_Location;
import de.fenrotia.handhelp.app.HandHelpApp;

public class Utils {

    /**
     * Reads versionName of the app's own package, so callers need not handle the checked
     * exception; a missing package gives an empty string.
     */
    public static String getAppVersion() {
        try {
            return HandHelpApp.INSTANCE.getPackageManager().getPackageInfo(HandHelpApp.INSTANCE.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * SRC_IN keeps the drawable's alpha shape and paints each visible pixel in the given color; a
     * null drawable is ignored.
     */
    public static void setColorFilter(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Only SIM_STATE_READY counts, so an absent, locked or PIN-waiting SIM gives false, as does a
     * device without a telephony service.
     */
    public static boolean hasSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static AlertDialog.Builder createAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * applyDimension scales by the display density and the cast truncates: 10 dip at density 1.5
     * gives 15 px, while 3 dip gives 4.5, cast to 4.
     */
    public static int convertDipToPx(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * The result of maybeStartActivity is dropped, so when no app can view the uri nothing happens
     * and the caller is not told.
     */
    public static void goToMarket(Context context, Uri uri) {
        Intents.maybeStartActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * True when the device has a Bluetooth adapter and it is switched on.
     */
    public static boolean verifyBluetooth(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * True only when a running process whose process name equals this app's package name has
     * foreground importance.
     */
    public static boolean isAppProcessesInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list is treated as not in foreground.
        if (activityManager == null || activityManager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A maps link to the current position, or "" when the location module sends no position or
     * none is known.
     */
    public static String getLocationLinkString(HH_Lib_IOModule_Location location) {
        // A link is only offered when the module enables GPS or cell-id status; with both false,
        // or no module, the result is empty.
        if (location == null || !(location.getAsn_location_gps_status_value() || location.getAsn_location_cellid_status_value())) {
            return "";
        }
        // The tracker is a static field of the app and may not be set yet; a tracker that knows no
        // fix also leads to an empty string.
        Location current = HandHelpApp.tracker == null ? null : HandHelpApp.tracker.getCurrentLocation();
        if (current == null) {
            return "";
        }
        // Coordinates use Java's default double formatting: latitude 52.5 and longitude 13.4 give
        // q=52.5,13.4.
        return "https://maps.google.com/maps?q=" + current.getLatitude() + "," + current.getLongitude();
    }

    public static boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) HandHelpApp.INSTANCE.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
