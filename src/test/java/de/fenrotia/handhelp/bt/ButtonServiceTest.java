/*
 * Drives ButtonService through the life of a bonded Bluetooth button using Robolectric's Bluetooth
 * shadows. The service starts in the foreground, reports a lost connection and reconnects when a
 * scan sees the button again. A press while the app is in the foreground only shows a toast. With
 * the process at foreground-service importance, presses become uploaded alarms, SMS texts and
 * result notifications. Presses and battery levels are fed in as characteristic notifications
 * through the latest connection's GATT callback, and PostedNotifications keeps every id so that
 * cancelled notifications still count.
 */
package de.fenrotia.handhelp.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.SentSms;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.bt.itrack.ITrackPrefs;
import de.fenrotia.handhelp.bt.itrack.Utils;
import de.fenrotia.handhelp.utils.Notifications;

import org.json.JSONObject;
import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@Config(shadows = ButtonServiceTest.PostedNotifications.class)
public class ButtonServiceTest extends AppTest {

    /**
     * Saved as the bonded device below, so the service connects to the device object with this
     * address.
     */
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";

    @Test
    public void bondedButtonReconnectsAndItsPressesSendTestFireAndPoliceAlarmsOnlyFromTheBackground() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        feedLocationFix(50.11, 8.68);
        ITrackPrefs.INSTANCE.setBondedDevices(ADDRESS);
        ButtonService.startService(HandHelpApp.INSTANCE);
        Intent start = shadowOf(HandHelpApp.INSTANCE).getNextStartedService();
        // Robolectric only records the start request, so the service is built from that intent and
        // its onStartCommand is run by hand.
        ButtonService service = Robolectric.buildService(ButtonService.class, start).create().startCommand(0, 1).get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) HandHelpApp.INSTANCE.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(service.getString(R.string.flic_foreground_notification_text),
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText());
        // The connection-established notification shows that the service has opened a GATT
        // connection to the button.
        waitFor(() -> notifications.getNotification(Notifications.CONNECTION_ESTABLISHED.notificationId) != null);
        BluetoothAdapter adapter = KoinJavaComponent.get(BluetoothAdapter.class);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("iTAG");

        // Out of range: the service searches and reconnects when the scan finds the button again.
        BluetoothGatt lost = lastGatt(device);
        // Reports a disconnect through the callback the service registered on that connection, as
        // the stack would when the button goes out of range.
        shadowOf(lost).getGattCallback().onConnectionStateChange(lost, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        waitFor(() -> notifications.getNotification(Notifications.CONNECTION_LOST.notificationId) != null);
        // Every registered scan callback gets the result, so it reaches whichever one the service
        // holds.
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device,
                    ScanRecord.parseFromBytes(new byte[] {2, 1, 6, 3, 3, 0x02, 0x18}), -60, SystemClock.elapsedRealtimeNanos()));
        }
        // Removal of the lost notification marks the reconnection, which must have created a new
        // GATT object.
        waitFor(() -> notifications.getNotification(Notifications.CONNECTION_LOST.notificationId) == null);
        BluetoothGatt gatt = lastGatt(device);
        assertTrue(gatt != lost);

        // Key code 8 while the app counts as foreground: the only outcome is the toast asking to
        // close the app, and the empty SMS list checked below shows that no alarm went out.
        press(gatt, 8);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(service.getString(R.string.flic_toast_pls_close_app), ShadowToast.getTextOfLatestToast());

        // In the background (the button service keeps the process at foreground-service level).
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(HandHelpApp.INSTANCE.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE;
        shadowOf((ActivityManager) HandHelpApp.INSTANCE.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Baseline of alarms the backend already stores, so the counts below are relative to it.
        int storedBefore = backend.storedAlarms().size();
        assertTrue(SentSms.texts.isEmpty());

        // Each press sends at once, then again with the recordings: two uploads, two results.
        press(gatt, 8);
        // Each press adds two results, two uploads and three texts, and the alarm text checked is
        // the second of each group of three. That gives indexes 1, 4 and 7 for the presses with
        // codes 8, 1 and 2.
        awaitResults(2, 3);
        // Read from the recorded ids because the one-click notification is posted and then removed
        // again, as the null check below shows.
        assertTrue(PostedNotifications.ids.contains(Notifications.ONE_CLICK_NOTIFICATION.notificationId));
        assertNull(notifications.getNotification(Notifications.ONE_CLICK_NOTIFICATION.notificationId));
        assertEquals(storedBefore + 2, backend.storedAlarms().size());
        // Code 8 sends a test-mode alarm; codes 1 and 2 below send the fire and police alarms with
        // testMode false.
        assertTrue(alarm(storedBefore).getBoolean("testMode"));
        assertTrue(SentSms.texts.get(1).startsWith("+4915100000001: TEST ALARM"));
        Notification sent = notifications.getNotification(Notifications.SOS_SENT_NOTIFICATION.notificationId);
        assertEquals(service.getString(R.string.action_alert_toast_sos_sended), shadowOf(sent).getContentText());

        press(gatt, 1);
        awaitResults(4, 6);
        assertEquals(storedBefore + 4, backend.storedAlarms().size());
        assertFalse(alarm(storedBefore + 2).getBoolean("testMode"));
        assertTrue(SentSms.texts.get(4).startsWith("+4915100000001: SOS! I need the fire brigade"));

        press(gatt, 2);
        awaitResults(6, 9);
        assertEquals(storedBefore + 6, backend.storedAlarms().size());
        assertTrue(SentSms.texts.get(7).startsWith("+4915100000001: SOS! I need the police"));

        // A level of 15 on the battery characteristic raises the low-battery notification.
        notify(gatt, Utils.INSTANCE.getCHARACTERISTIC_BATT_LEVEL(), 15);
        waitFor(() -> notifications.getNotification(Notifications.BATTERY_LOW.notificationId) != null);
    }

    /**
     * Each connect or reconnect adds a GATT object to the device shadow, and the last one is the
     * live connection.
     */
    private static BluetoothGatt lastGatt(BluetoothDevice device) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        return gatts.get(gatts.size() - 1);
    }

    private static void press(BluetoothGatt gatt, int keyCode) {
        notify(gatt, Utils.INSTANCE.getCHARACTERISTIC_KEY_PRESS_UUID(), keyCode);
    }

    /** A notification of the button, as the GATT stack hands it to the connector. */
    private static void notify(BluetoothGatt gatt, UUID characteristic, int value) {
        BluetoothGattCharacteristic changed = new BluetoothGattCharacteristic(characteristic,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The value goes out as a single byte, so the cast keeps only the low byte of anything
        // above 255.
        changed.setValue(new byte[] {(byte) value});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, changed);
    }

    /**
     * Waits until the service has shown this many alarm results in all (each upload ends in one) and
     * this many texts are sent. The recordings take about ten seconds, longer than waitFor waits.
     */
    private static void awaitResults(int results, int texts) throws InterruptedException {
        // Polls at most 600 times at 50 ms each, about 30 seconds, running queued work through
        // idle every round. Exact equality is asserted afterwards, so more results or texts than
        // expected also fail.
        for (int i = 0; i < 600 && (shownResults() < results || SentSms.texts.size() < texts); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(results, shownResults());
        assertEquals(texts, SentSms.texts.size());
    }

    private static int shownResults() {
        // Counts postings of the sent notification in the recorded ids rather than the current
        // notification, so repeated postings under one id each count.
        return Collections.frequency(PostedNotifications.ids, Notifications.SOS_SENT_NOTIFICATION.notificationId);
    }

    /** Robolectric's NotificationManager, also keeping the id of every notification posted, in order. */
    @Implements(NotificationManager.class)
    public static class PostedNotifications extends ShadowNotificationManager {

        /**
         * Static, so the test reads it without holding the shadow instance; synchronized, so adds
         * and reads from different threads don't race.
         */
        static final List<Integer> ids = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            // Calls the shadow's own notify first so getNotification keeps working, then records
            // the id in posting order.
            super.notify(tag, id, notification);
            ids.add(id);
        }
    }

    /**
     * Parses the alarm.json of the stored alarm at that index of the backend's list.
     */
    private static JSONObject alarm(int index) throws Exception {
        List<File> stored = backend.storedAlarms();
        return new JSONObject(new String(Files.readAllBytes(new File(stored.get(index), "alarm.json").toPath())));
    }
}
