package de.fenrotia.handhelp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.widget.TextView;

public class ViewUtils {

    /**
     * Sets the text of the view with the given id; null clears it.
     */
    public static void setText(Activity activity, int id, String text) {
        // The id must belong to a TextView or a subclass of it. A missing id leaves the call
        // without effect.
        TextView view = activity.findViewById(id);
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    /**
     * The text of the view with the given id, never null.
     */
    public static String getText(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString();
    }

    /**
     * Wakes the screen for a few seconds, also from a service.
     */
    @SuppressWarnings("deprecation")
    public static void turnOnScreen(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return;
        }
        // ACQUIRE_CAUSES_WAKEUP turns the screen on, not only keeps it on. SCREEN_BRIGHT_WAKE_LOCK
        // is deprecated, which the annotation above allows.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "HandHelp:turnOnScreen");
        // The 10000 ms timeout releases the lock on its own, so no release call follows.
        wakeLock.acquire(10000);
    }
}
