/*
 * A single Robolectric test walks from the main screen's helper button to SettingsHelperActivity
 * and edits helpers and transports there. It fills helper slot 3 from a fake address book through
 * ContactPickerActivity, clears slot 2 through a confirmation dialog, and toggles the transport
 * switches before saving. Contacts is a ContentProvider registered under the contacts authority
 * that answers each query with one row, picked by how the URI path ends. After saving, the test
 * reads the helper module and the Options flags back to check what was stored.
 */
package de.fenrotia.handhelp.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.Switch;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.abo.AboScreenActivity;
import de.fenrotia.handhelp.gui.main.MainActivity;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Helper_V3;
import de.fenrotia.handhelp.utils.Options;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsHelperActivityTest extends AppTest {

    /** The phone's address book with one contact. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true lets Robolectric create and register the provider.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Columns are taken from the caller's projection, so whichever columns the picker asks for
         * get these values in order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String path = uri.getPath();
            // The row depends on the URI path: one ending in "phones" gets an id and a number, one
            // ending in "emails" an id and an address, and any other an id, a name and 1;
            // MatrixCursor throws if the projection's length differs from the row's.
            cursor.addRow(path.endsWith("phones") ? new Object[] {"7", "+4915100000007"}
                    : path.endsWith("emails") ? new Object[] {"7", "dora@example.org"} : new Object[] {"7", "Dora Fink", 1});
            return cursor;
        }
        /**
         * The remaining operations do nothing, because the picker only reads.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void helperScreenFromMainPicksContactAndSavesHelpersAndTransports() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        // Switched off first so that the final true can only come from the switch pressed on the
        // screen.
        Options.isEmergencyNumbersEnabled.set(false);
        // Attaches the provider under ContactsContract.AUTHORITY, so address-book queries made by
        // the app reach it.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.HHLayout_TopMenu_Buttons_Helper).performClick();
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The helper button may start other activities first; the loop skips them until the
        // settings screen appears, and it assumes that screen is among the started intents.
        while (!started.getComponent().getClassName().equals(SettingsHelperActivity.class.getName())) {
            started = shadowOf(main).getNextStartedActivity();
        }
        // The settings screen must be opened with the enableToasts extra.
        assertTrue(started.hasExtra("enableToasts"));
        SettingsHelperActivity screen = Robolectric.buildActivity(SettingsHelperActivity.class, started).setup().get();

        // Pressing slot 3's action indicator starts the contact picker for result.
        screen.findViewById(R.id.contacts_helper_3).findViewById(R.id.ice_action_indicator).performClick();
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, pick.intent).setup().get();
        // Clicking the single row makes the picker set RESULT_OK with the name and home number
        // from the provider.
        shadowOf((ListView) picker.findViewById(R.id.HHLayout_Content_Scrollview_Items_ContactPicker_ListView)).performItemClick(0);
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Dora Fink", picked.getStringExtra("name"));
        assertEquals("+4915100000007", picked.getStringExtra("home_number"));
        // Hands the picker's result back to the settings screen as if it had returned from the
        // picker.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked);

        // Pressing slot 2's indicator shows an alert; confirming it leaves that helper's mobile
        // empty, as checked after saving.
        screen.findViewById(R.id.contacts_helper_2).findViewById(R.id.ice_action_indicator).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // SMS and WhatsApp end up off and the emergency-number container switch ends up on; the
        // WhatsApp press also starts an activity whose data names com.whatsapp.
        screen.findViewById(R.id.HHLayout_Content_Scrollview_Transmission_Sms).performClick();
        screen.findViewById(R.id.Transmission_Emergency_Number_CentralsContainer_Switch).performClick();
        screen.findViewById(R.id.HHLayout_Content_Scrollview_Transmission_Whatsapp).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().toString().contains("com.whatsapp"));
        // Both switches are gated: a press leaves them unchecked and starts AboScreenActivity
        // instead.
        for (int gated : new int[] {R.id.HHLayout_Content_Scrollview_Transmission_Emergency_Centrals, R.id.emergency_numbers_autocall_switch}) {
            screen.findViewById(gated).performClick();
            assertFalse(((Switch) screen.findViewById(gated)).isChecked());
            assertEquals(AboScreenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // Saving must finish the screen and write the helper module and the Options flags.
        screen.findViewById(R.id.HHLayout_BottomMenu_Buttons_Save).performClick();
        idle();

        assertTrue(screen.isFinishing());
        // Slot 1 keeps "Ben", which this test never edits.
        HH_Lib_IOModule_Helper_V3 helper = (HH_Lib_IOModule_Helper_V3) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.HELPER, HandHelpApp.INSTANCE);
        assertEquals("Ben", helper.getAsn_helper_person_1_name_value());
        assertEquals("", helper.getAsn_helper_person_2_mobile_value());
        assertEquals("Dora Fink", helper.getAsn_helper_person_3_name_value());
        assertEquals("+4915100000007", helper.getAsn_helper_person_3_mobile_value());
        assertEquals("dora@example.org", helper.getAsn_helper_person_3_email_value());
        // Mail was never touched and stays on; the other flags reflect the presses above.
        assertFalse(Options.isTransferPerSMS());
        assertFalse(Options.isTransferPerWhatsApp());
        assertTrue(Options.isTransferPerMail());
        assertTrue(Options.isEmergencyNumbersEnabled.get());
        assertFalse(Options.isTransferToEmergencyCentrals());
        assertFalse(Options.isAutoEmergencyCalls());
    }
}
