/*
 * Static helpers for device identity, storage paths, time strings and fixed values. getDeviceId
 * supplies the key material that HH_Lib_IOSupervisor uses to encrypt module files, so its result
 * must stay stable for saved data to stay readable. The storage getters build on getSdCardPath and
 * create each directory as a side effect of asking for its path. Several methods reach
 * HandHelpApp.INSTANCE directly rather than using the context passed in.
 */
package de.fenrotia.handhelp;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.Log;

import de.fenrotia.handhelp.app.HandHelpApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HH_Lib_Vars {

    private static final String TAG = "HH_Lib_Vars";

    // Typ Foto mit 0 und video mit 1
    public static int VIDEO = 1;

    public static int PHOTO = 0;

    public static final String asn_iopackage_pass = "<ASN_IOPACKAGE_PASS>";

    /**
     * Fetches the account system service from the given context; a null context throws
     * NullPointerException here.
     */
    private static AccountManager accManager(Context context) {
        return (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
    }

    /**
     * <p>
     * Liefert den Namen des ersten Google-Kontos
     * </p>
     *
     * @return Name des Google-Kontos oder null
     */
    public static String getEmailAddress(Context context) {

        if (!isMockup(context)) {
            Account[] accounts = accManager(context).getAccounts();
            // The first account of type com.google is returned; if there is none, the method
            // returns null.
            for (Account account : accounts) {
                if (account.type.equalsIgnoreCase("com.google")) {
                    return account.name;
                }
            }
            return null;
        } else {
            return "mockup@mockup.example";
        }

    }


    public static TelephonyManager tManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getRealPhoneNumber(Context context) {
        // Decrypts the account module on each call and returns its uname value. A failed load
        // yields the value of a new default account.
        HH_Lib_IOModule_Account account = (HH_Lib_IOModule_Account) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.ACCOUNT, context);
        return account.getAsn_account_uname_value();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        if (!isMockup(context)) {
            String result = null;
            String android_id = null;
            try {
                // ANDROID_ID is read through the application instance, not the passed context,
                // which only feeds isMockup.
                android_id = Settings.Secure.getString(HandHelpApp.INSTANCE.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                HandHelpApp.INSTANCE.logExceptionToAppCenter("HH_Lib_Vars: getDeviceId()", e);
                e.printStackTrace();
            }
            // A failed or null lookup falls back to a fixed ID, and the module key then comes from
            // it. If a later lookup succeeds, files saved under the fallback no longer decrypt.
            if (android_id == null) {
                return "574654154165658";
            } else {
                result = android_id;
            }
            return result;
        } else {
            return "574654154165658";
        }
    }

    public static String getSimSerial(Context context) {
        if (!isMockup(context)) {
            String SimSerial = null;
            try {
                // Returns the device ID, not a value read from the SIM.
                SimSerial = getDeviceId(context);
            } catch (Exception e) {
                HandHelpApp.INSTANCE.logExceptionToAppCenter("HH_Lib_Vars: getSimSerial()", e);
                e.printStackTrace();
            }
            return SimSerial;
        } else {
            return "6581476276764";
        }
    }

    public static String getLicenseKey(Context context) {
        // Only the first line of the raw license resource is returned. readLine gives null for an
        // empty resource, and an IOException also yields null.
        InputStream rawResource = context.getResources().openRawResource(R.raw.license);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(rawResource));
        try {
            return bufferedReader.readLine();
        } catch (IOException e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter("HH_Lib_Vars: getLicenseKey()", e);
            return null;
        }
    }


    public static String getSdCardPath() {
        File file;
        // With external storage mounted, the app's external cache directory is used. Otherwise the
        // path is a HandHelp folder under the internal files directory, suffixed by build type.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(HandHelpApp.INSTANCE.getExternalCacheDir() + File.separator);
            Log.d("getSDCardPath", "EXTERNAL IS MOUNTED");
        } else {
            Log.d("getSDCardPath", "EXTERNAL IS NOT MOUNTED");

            File internal = HandHelpApp.INSTANCE.getFilesDir();

            String dev = "";
            if (HandHelpApp.isBeta()) {
                dev = "BETA";
            }
            if (HandHelpApp.isDev()) {
                // DEV is checked after BETA, so a build that reports both gets the folder
                // HandHelpDEV.
                dev = "DEV";
            }

            file = new File(internal + File.separator + "HandHelp" + dev + File.separator);
        }
        // The folder is created on demand, so callers normally receive a path that exists.
        if (!file.exists()) {
            file.mkdirs();
            file.mkdir();

        }
        Log.d("getSDCardPath", "FileDIR: " + file.getPath());
        // getPath drops the trailing separator, which is why getExternalAppPath appends one.
        return file.getPath();

    }

    public static String getExternalAppPath() {
        return getSdCardPath() + File.separator;
    }

    /**
     * Each sub-folder getter creates its folder and returns an absolute path without a trailing
     * separator. Callers must add File.separator before a file name, as in the picture path plus
     * "/x.jpg".
     */
    public static String getExternalPicturePath() {
        File file = new File(getExternalAppPath() + "Picture" + File.separator);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public static String getExternalVideoPath() {
        File file = new File(getExternalAppPath() + "Video" + File.separator);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public static String getExternalAudioPath() {
        File file = new File(getExternalAppPath() + "Audio" + File.separator);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public static String getExternalLocationPath() {
        File file = new File(getExternalAppPath() + "Location" + File.separator);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public static String getExternalLogPath() {
        File file = new File(getExternalAppPath() + "Log" + File.separator);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public static String getExternalExportPath() {
        File file = new File(getExternalAppPath() + "Export" + File.separator);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public static String getExternalTempPath() {
        File file = new File(getExternalAppPath() + "Temp" + File.separator);
        file.mkdirs();
        return file.getAbsolutePath();
    }


    public static String getInternalAppPath() {
        String path = HandHelpApp.INSTANCE.getFilesDir().getPath();
        // HH_Lib_IOSupervisor appends module names straight onto this path, so it must end in a
        // separator. A File path lacks one, so the separator is added here.
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    public static String getOldPath() {
        // Returned without a trailing separator, unlike getInternalAppPath.
        return HandHelpApp.INSTANCE.getFilesDir().getPath();
    }

    /**
     * <p>
     * Gibt die Telefonnummer am <b>Server</b> des <b>Gateways</b> zurück an das eine Mitteilung versendet wird.
     * </p>
     */
    public static String getSmsGatewayPhonenumber() {
        return "+495550100000";
    }

    /**
     * <p>
     * Gibt die aktuelle Zeit formatiert zurück!
     * </p>
     *
     * @return Zeitstring ("%Y-%m-%d__%H.%M.%S")
     */
    public static String getTimeFormatted() {
        // Uses the device's current time zone. The "__" between date and time is what
        // HH_Lib_Logger replaces with a space.
        Time time = new Time(Time.getCurrentTimezone());
        time.setToNow();
        return time.format("%Y-%m-%d__%H.%M.%S");
    }

    public static String getDate() {
        Date date = new Date();
        // SimpleDateFormat without a locale uses the default one, so the month abbreviation
        // follows the device language.
        SimpleDateFormat ft = new SimpleDateFormat("dd. MMM yyyy");
        return ft.format(date);
    }

    public static String getShortMessageFormatedDate() {
        Date date = new Date();
        // d prints the day without padding, MM pads the month, and HH is the 24-hour clock.
        SimpleDateFormat ft = new SimpleDateFormat("d.MM.yy - HH:mm");
        return ft.format(date);
    }

    public static String getTime() {
        // Medium time style in the default locale.
        return DateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date());
    }

    public static String getPublicKey() {

        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0TJudqqLfwZabLWxnL91DJ048r8mCbNTzcZ0rzLFPTEfqw7QnBcMspXIeopiuvoW3DU/AbzU+8StWQT07wz0zY/R1hrv+mHFIgCX0TQE3Y85DLRkY7BtAc9bPW0cIWZf1BOhuLz/vaPlqqPjGIBMivj10mkHy7fETmk3kIO+IDISqKQP9ODB2D09qfNqdn8GDENba0GVYZ7B9ubQrbomGXkrfX1DoHj4NMUizmcQTSCR+F6TLeZ73TBS5b1hEq0lHz3YN2aTNiceGYDDZm8oOuqu1GiP5T1lMIlwCDR62uQvygoYtqDOq3qZC/oAjmzz4JjmnAX7NJUNTxtHkHus9QIDAQAB";

    }

    public static boolean isMockup(Context context) {
        // Returns false for any context, so every caller above takes its device branch.
        return false;
    }


}
