/*
 * Starts a Skype video call by opening a skype: URI, returning false without launching anything
 * when the id is empty or the Skype package is not installed.
 */
package de.fenrotia.handhelp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import de.fenrotia.handhelp.app.HandHelpApp;

public class SkypeIntentUtils {
    private static final String TAG = "SkypeIntentUtils";

    public static boolean initializeSkypeVideoCall(Context appContext, String skypeId) {
        if (TextUtils.isEmpty(skypeId)) {
            return false;
        }

            // For id abc this opens skype:abc?call&video=true, with the id inserted as given.
            return initiateSkypeUri(appContext, "skype:" + skypeId + "?call&video=true");
    }

    public static boolean initiateSkypeUri(Context myContext, String skypeUri) {

        if (!isSkypeClientInstalled(myContext)) {
            return false;
        }

        Uri uri = Uri.parse(skypeUri);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed because startActivity from a non-Activity context, such as an application
        // context, requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Start the Intent
        myContext.startActivity(intent);
        return true;
    }

    public static boolean isSkypeClientInstalled(Context myContext) {
        PackageManager myPackageManager = myContext.getPackageManager();
        try {
            myPackageManager.getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is reported to the app's exception logging before returning false.
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": isSkypeClientInstalled()", e);
            return false;
        }
    }
}
