/*
 * Robolectric tests of how MainActivity starts. Without granted permissions it shows an onboarding
 * dialog: accepting requests permissions including SEND_SMS and, once they are granted, starts the
 * tracker, while declining finishes the activity. The dialog must still show after the screen has
 * been stopped and restarted. With every permission granted and a bonded button device, no dialog
 * appears and ButtonService is started. A first start launches StartUpActivity2, and a later start
 * by a registered user shows the security percentage text.
 */
package de.fenrotia.handhelp.gui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.bt.ButtonService;
import de.fenrotia.handhelp.bt.itrack.ITrackPrefs;
import de.fenrotia.handhelp.gui.startup.StartUpActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainScreenTest extends AppTest {

    @Test
    public void permissionOnboardingRequestsThePermissionsAndStartsTrackingOnceGranted() throws Exception {
        // No permissions are granted here, so the latest alert dialog is the onboarding prompt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog onboarding = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(HandHelpApp.tracker.isTracking());

        onboarding.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(android.Manifest.permission.SEND_SMS));
        // Permissions are granted on the shadow app before the callback, so permission checks
        // inside it agree with the result array passed in.
        grantAllPermissions();
        // One PERMISSION_GRANTED entry for each requested permission, in the same order.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Robolectric does not answer permission requests itself, so the callback is invoked by
        // hand with the recorded request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        assertTrue(HandHelpApp.tracker.isTracking());
    }

    @Test
    public void withABondedButtonAndEveryPermissionGrantedNothingIsAskedAndTheButtonServiceStarts() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        // A bonded device address is stored and the default adapter is enabled before the activity
        // is created.
        ITrackPrefs.INSTANCE.setBondedDevices("AA:BB:CC:DD:EE:01");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(ButtonService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void permissionDialogIsStillThereAfterAnotherScreenWasOnTop() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog onboarding = ShadowAlertDialog.getLatestAlertDialog();

        // A full background-and-return cycle, as when another screen has been on top.
        main.pause().stop().restart().start().resume();

        assertTrue(onboarding.isShowing());
    }

    @Test
    public void decliningThePermissionsClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(main.isFinishing());
    }

    @Test
    public void showsTheSecurityPercentageAndTheIntroOnFirstStart() throws Exception {
        grantAllPermissions();
        MainActivity firstStart = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> started = new ArrayList<>();
        // Drains the queue of started activities one intent at a time until it returns null,
        // because the first start may launch more than one screen.
        for (Intent intent; (intent = shadowOf(firstStart).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.contains(StartUpActivity2.class.getName()));

        // A second MainActivity is built after the user is saved; the first one is no longer used.
        saveRegisteredUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        TextView security = main.findViewById(R.id.HHLayout_Fnord_Items_SecurityText);
        assertEquals("41% " + main.getString(R.string.secure), security.getText().toString());
    }
}
