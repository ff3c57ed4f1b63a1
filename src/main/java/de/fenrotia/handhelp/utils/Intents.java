package de.fenrotia.handhelp.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class Intents {

    /**
     * Starts the intent if an app handles it; false lets the caller fall through to its next option.
     */
    public static boolean maybeStartActivity(Context context, Intent intent) {
        try {
            // Throws ActivityNotFoundException when no installed app resolves the intent. Only
            // that exception is caught, so any other exception reaches the caller.
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
