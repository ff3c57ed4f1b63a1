/*
 * Lists the notifications the app can show, each tied to a string resource and to an id equal to
 * its ordinal, and delegates building, showing and cancelling to the NotificationUtils singleton.
 */
package de.fenrotia.handhelp.utils;

import android.app.Notification;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;

public enum Notifications {
    ONE_CLICK_NOTIFICATION(R.string.test_alarm),
    DOUBLE_CLICK_NOTIFICATION(R.string.description_sos_firefighters),
    HOLD_NOTIFICATION(R.string.description_sos_police),
    SOS_SENT_NOTIFICATION(R.string.action_alert_toast_sos_sended),
    SOS_SENT_ERROR_NOTIFICATION(R.string.action_alert_toast_sos_aborted),
    CONNECTION_LOST(R.string.fic_button_connection_lost_notification_text),
    BATTERY_LOW(R.string.button_battery_low),
    CONNECTION_ESTABLISHED(R.string.connection_established);

    /**
     * Reordering or inserting constants changes the ids of every constant after the change.
     */
    public final int notificationId = ordinal();
    public final int textResId;
    public final String text;

    Notifications(int textResId) {
        this.textResId = textResId;
        // Read once when the enum class loads, so HandHelpApp.INSTANCE must exist first and this
        // text keeps the locale of that moment; build reads textResId anew each time.
        this.text = HandHelpApp.INSTANCE.getString(textResId);
    }

    public Notification build() {
        return NotificationUtils.getInstance().build(this);
    }

    public void display() {
        NotificationUtils.getInstance().display(this);
    }

    public void delete() {
        NotificationUtils.getInstance().delete(this);
    }
}
