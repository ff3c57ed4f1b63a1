/*
 * Posts and cancels app notifications described by the Notifications enum, always using
 * HandHelpApp.INSTANCE as the context. The first getInstance call creates the notification channel
 * that build uses, so instances must come from getInstance before anything is posted. Notification
 * ids are the enum's notificationId values, so display replaces an earlier notification of the
 * same constant and delete removes it.
 */
package de.fenrotia.handhelp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.main.MainActivity;

public class NotificationUtils {

    private static final String FLIC_CHANNEL_ID = "flic_channel_id";
    private static NotificationUtils instance = null;

    public static NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils();
            // On Android 8 and later a notification posted to a channel that does not exist is not
            // shown, which is why the channel is created before the instance is handed out.
            initNotificationChannel();
        }
        return instance;
    }

    public Notification build(Notifications notifications, Intent intent) {
        if (intent == null) {
            intent = new Intent(HandHelpApp.INSTANCE, MainActivity.class);
        }
        // Android 12+ requires an explicit mutability flag
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE;
        }
        // Request code 0 is shared by every call, and Android matches PendingIntents by request
        // code plus Intent.filterEquals, which ignores extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(HandHelpApp.INSTANCE, 0, intent, flag);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(HandHelpApp.INSTANCE.getApplicationContext(), FLIC_CHANNEL_ID);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.ic_notification_help);
        builder.setLargeIcon(BitmapFactory.decodeResource(HandHelpApp.INSTANCE.getResources(), R.drawable.notification_large_icon));
        builder.setContentTitle(HandHelpApp.INSTANCE.getString(R.string.app_name));
        builder.setContentText(HandHelpApp.INSTANCE.getString(notifications.textResId));
        // PRIORITY_MAX only affects Android 7.1 and earlier; from Android 8 the channel's
        // IMPORTANCE_DEFAULT decides how the notification is presented.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setAutoCancel(true);
        builder.setVibrate(new long[0]);
        return builder.build();
    }

    public Notification build(Notifications notifications) {
        return build(notifications, null);
    }

    public void display(Notifications notifications) {
        notificationManager().notify(notifications.notificationId, build(notifications));
    }

    public void delete(Notifications notifications) {
        notificationManager().cancel(notifications.notificationId);
    }

    /**
     * Cancels every id, the ordinals 0 to n-1.
     */
    public static void deleteAllNotifications() {
        // Depends on notificationId equalling the ordinal: with the current eight constants this
        // cancels ids 0 to 7.
        for (int i = 0; i < Notifications.values().length; i++) {
            notificationManager().cancel(i);
        }
    }

    public static void deleteNotification(int i) {
        notificationManager().cancel(i);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) HandHelpApp.INSTANCE.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void initNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = HandHelpApp.INSTANCE.getString(R.string.flic_foreground_channel_name);
            // Creating a channel whose id already exists only updates its name; its importance
            // stays as first set.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(FLIC_CHANNEL_ID, name, importance);
            notificationManager().createNotificationChannel(mChannel);
        }
    }
}
