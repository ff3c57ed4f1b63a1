/*
 * Checks OptionsActivity against the stored options module. Switch clicks are saved at once, and
 * the toast setting travels as the enableToasts extra to the screens it starts. The group user
 * switch goes through SwitchAccountActivity for a result: switching on first sets a password
 * there, and switching off asks for it. The switch and the stored superuser flag change only when
 * that result is OK.
 */
package de.fenrotia.handhelp.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.HH_Lib_IOModule_Account;
import de.fenrotia.handhelp.HH_Lib_IOModule_Options;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class OptionsActivityTest extends AppTest {

    private OptionsActivity options;

    @Before
    public void openOptions() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        // Stored with toasts off, and the screen is opened with enableToasts false, so a later
        // true can only come from the switch click.
        HH_Lib_IOModule_Options stored = new HH_Lib_IOModule_Options();
        stored.setAsn_options_show_toasts_status_value(false);
        HH_Lib_IOSupervisor.saveModule(stored, HH_Lib_ModuleType.OPTIONS, HandHelpApp.INSTANCE);
        Intent intent = new Intent(HandHelpApp.INSTANCE, OptionsActivity.class).putExtra("enableToasts", false).putExtra("accountType", 1);
        options = Robolectric.buildActivity(OptionsActivity.class, intent).setup().get();
    }

    /**
     * Reads the options module from storage on each call.
     */
    private static HH_Lib_IOModule_Options storedOptions() {
        return (HH_Lib_IOModule_Options) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.OPTIONS, HandHelpApp.INSTANCE);
    }

    @Test
    public void switchesAreSavedAtOnceAndToastsReachTheNextScreen() {
        // One click on each switch: toasts turn on, SOS protection turns off, and settings
        // protection stays on.
        options.findViewById(R.id.HHLayout_Content_Scrollview_Items_Toast_Settings_Switch).performClick();
        options.findViewById(R.id.HHLayout_Content_Scrollview_Items_Password_Settings_Sos).performClick();

        assertTrue(storedOptions().toastsEnabled());
        assertFalse(storedOptions().getAsn_options_protect_sos_status_value());
        assertTrue(storedOptions().getAsn_options_protect_settings_status_value());
        options.findViewById(R.id.HHLayout_TopMenu_Buttons_Help).performClick();
        assertTrue(shadowOf(options).getNextStartedActivity().getBooleanExtra("enableToasts", false));
    }

    @Test
    public void groupUserChangesOnlyWhenThePasswordScreenReturnsOk() {
        Switch groupuser = options.findViewById(R.id.HHLayout_Content_Scrollview_Items_Groupuser_Settings_Switch);
        // The click alone leaves the switch off and starts the password screen in set-password
        // mode, with isGroupuser false.
        groupuser.performClick();
        assertFalse(groupuser.isChecked());
        IntentForResult setPassword = shadowOf(options).getNextStartedActivityForResult();
        assertFalse(setPassword.intent.getBooleanExtra("isGroupuser", true));
        // A seven-character password leaves the screen open; the eight-character one finishes it
        // with OK and is saved in the account module.
        SwitchAccountActivity first = enterPassword(setPassword, "1234567");
        assertFalse(first.isFinishing());
        enterPassword(first, "12345678");
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertEquals("12345678", ((HH_Lib_IOModule_Account) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.ACCOUNT, first)).getAsn_account_groupuser_password_value());
        // The result is fed back by hand. Cancelled first, it leaves the switch and the stored
        // superuser flag off; OK then turns both on.
        shadowOf(options).receiveResult(setPassword.intent, Activity.RESULT_CANCELED, new Intent());
        assertFalse(groupuser.isChecked() || storedOptions().getAsn_options_enable_superuser_status_value());
        shadowOf(options).receiveResult(setPassword.intent, Activity.RESULT_OK, new Intent());
        assertTrue(groupuser.isChecked() && storedOptions().getAsn_options_enable_superuser_status_value());

        groupuser.performClick();
        // Switching off asks for the password with isGroupuser true. A wrong one keeps the screen
        // open, and the right one returns OK, after which the switch and the flag are off.
        IntentForResult askPassword = shadowOf(options).getNextStartedActivityForResult();
        assertTrue(askPassword.intent.getBooleanExtra("isGroupuser", false));
        SwitchAccountActivity second = enterPassword(askPassword, "abcdefgh");
        assertFalse(second.isFinishing());
        enterPassword(second, "12345678");
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        shadowOf(options).receiveResult(askPassword.intent, Activity.RESULT_OK, new Intent());
        assertFalse(groupuser.isChecked() || storedOptions().getAsn_options_enable_superuser_status_value());
    }

    /**
     * Builds the password screen from the recorded request; the other overload types into an
     * existing screen, so a second attempt reuses it.
     */
    private static SwitchAccountActivity enterPassword(IntentForResult request, String password) {
        return enterPassword(Robolectric.buildActivity(SwitchAccountActivity.class, request.intent).setup().get(), password);
    }

    private static SwitchAccountActivity enterPassword(SwitchAccountActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.HHLayout_IncludeForm_SwitchUser_Password_TextInput)).setText(password);
        screen.findViewById(R.id.HHLayout_IncludeForm_SwitchUser_Done).performClick();
        return screen;
    }
}
