/*
 * Walks the button settings screen through pairing and unpairing. It opens ButtonSettingActivity
 * from MainActivity's button entry and feeds in a scan result for a button in pairing mode. It
 * then clicks the row to pair, delivers a battery read, and clicks the row again to unpair. Each
 * step is checked through the row's views, the saved bonded address, the started ButtonService and
 * the GATT connection state.
 */
package de.fenrotia.handhelp.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.bt.itrack.ITrackPrefs;
import de.fenrotia.handhelp.bt.itrack.Utils;
import de.fenrotia.handhelp.gui.main.MainActivity;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;

import java.util.List;

public class ButtonSettingActivityTest extends AppTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:02";

    private ListView list;

    @Test
    public void foundButtonIsPairedShowsItsBatteryAndIsUnpaired() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        // Starts with no bonded button, so the scanned one shows as unpaired.
        ITrackPrefs.INSTANCE.setBondedDevices("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the activity request from MainActivity's setup off the queue, so the next started
        // activity read below is the one the click opens.
        shadowOf(main).getNextStartedActivityForResult();
        main.findViewById(R.id.flic_config).performClick();
        idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(ButtonSettingActivity.class.getName(), settings.getComponent().getClassName());
        ButtonSettingActivity screen = Robolectric.buildActivity(ButtonSettingActivity.class, settings).setup().get();
        idle();
        // The list is the second child of the layout's root view, so this lookup depends on the
        // screen's layout order.
        list = (ListView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);

        // A button in pairing mode (advertising flags 5) with the immediate alert service comes in range.
        BluetoothAdapter adapter = KoinJavaComponent.get(BluetoothAdapter.class);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("iTAG");
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device,
                    ScanRecord.parseFromBytes(new byte[] {2, 1, 5, 3, 3, 0x02, 0x18}), -60, SystemClock.elapsedRealtimeNanos()));
        }
        // Waits until there is exactly one row and it is named iTAG, because the scan result
        // reaches the list through the app's own callbacks.
        waitFor(() -> list.getAdapter().getCount() == 1 && "iTAG".equals(text(R.id.deviceName)));

        // Clicking the unpaired row pairs it: ButtonService is started, the address becomes the
        // bonded device and the row shows the connected view.
        list.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(HandHelpApp.INSTANCE).peekNextStartedService() != null);
        assertEquals(ButtonService.class.getName(), shadowOf(HandHelpApp.INSTANCE).getNextStartedService().getComponent().getClassName());
        assertEquals(ADDRESS, ITrackPrefs.INSTANCE.getBondedDevices());
        waitFor(() -> row(R.id.deviceConnected).getVisibility() == View.VISIBLE);

        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattCharacteristic battery = new BluetoothGattCharacteristic(Utils.INSTANCE.getCHARACTERISTIC_BATT_LEVEL(),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        // A battery byte of 85 read from the battery characteristic shows as 85% in the row.
        battery.setValue(new byte[] {85});
        shadowOf(gatt).getGattCallback().onCharacteristicRead(gatt, battery, BluetoothGatt.GATT_SUCCESS);
        waitFor(() -> "85%".equals(text(R.id.batteryLevel)));

        // A second click on the now paired row unpairs it: the bonded address is cleared to an
        // empty string and the connection is closed.
        list.performItemClick(null, 0, 0);
        waitFor(() -> row(R.id.deviceConnected).getVisibility() != View.VISIBLE);
        assertEquals("", ITrackPrefs.INSTANCE.getBondedDevices());
        assertFalse(shadowOf(gatt).isConnected());
    }

    /** The view of the first row as the list shows it now. */
    private View row(int id) {
        // Builds a fresh view for row 0 without a recycled view, so it reflects the adapter's
        // current data rather than a view drawn earlier.
        return list.getAdapter().getView(0, null, list).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) row(id)).getText().toString();
    }
}
