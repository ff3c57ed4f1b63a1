/*
 * Tests the start-up gate and the account screen. startFromLauncher builds MainActivity from the
 * launcher intent and expects it to start StartscreenActivity for result. Tests then build each
 * started activity themselves and hand results back up the chain with receiveResult. Registration
 * verifies an email through a code dialog, using the code the test backend issued for that
 * address, and then fills the profile and a first helper. Other tests cover a stored account, a
 * cancelled gate, a wrong code and login; verifyEmail and findEditText drive the email step and
 * find the code field inside a dialog.
 */
package de.fenrotia.handhelp.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.HH_Lib_IOModule_Account;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.main.MainActivity;
import de.fenrotia.handhelp.gui.register.NewAccountActivity;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Helper_V3;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Medinfo_V2;
import de.fenrotia.handhelp.view.IceEditContainer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTest {

    /**
     * Used for registration and login; OTHER_EMAIL serves only the wrong-key test, so its issued
     * key is kept apart.
     */
    private static final String EMAIL = "anna@example.org";
    private static final String OTHER_EMAIL = "carl@example.org";

    /**
     * Controller for the main screen, kept so tests can reach the activity after setup and feed it
     * results.
     */
    private ActivityController<MainActivity> main;
    /**
     * The for-result intent MainActivity started for the gate, needed to deliver the gate's result
     * back.
     */
    private IntentForResult gateIntent;

    @Before
    public void launch() throws Exception {
        grantAllPermissions();
    }

    private void startFromLauncher() {
        // The launcher intent is resolved from the package manager, so MainActivity starts as it
        // would from the home screen.
        Intent launcher = HandHelpApp.INSTANCE.getPackageManager().getLaunchIntentForPackage(HandHelpApp.INSTANCE.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        gateIntent = shadowOf(main.get()).getNextStartedActivityForResult();
        // Every launch through this helper must start the gate first.
        assertEquals(StartscreenActivity.class.getName(), gateIntent.intent.getComponent().getClassName());
    }

    @Test
    public void firstStartRegistersAndLandsOnTheMainScreen() throws Exception {
        startFromLauncher();
        Activity gate = Robolectric.buildActivity(StartscreenActivity.class, gateIntent.intent).setup().get();
        IntentForResult registration = shadowOf(gate).getNextStartedActivityForResult();
        // Without a stored account, the gate starts the account screen in new-account mode.
        assertTrue(registration.intent.getBooleanExtra("isNewAccount", false));
        NewAccountActivity account = Robolectric.buildActivity(NewAccountActivity.class, registration.intent).setup().get();

        verifyEmail(account, EMAIL);
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The backend returns the code it issued for that address, which is the correct one.
        findEditText(codeDialog).setText(backend.issuedKey(EMAIL));
        codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The profile form only appears once the code has been accepted.
        waitFor(() -> account.findViewById(R.id.mediinfo_first_name).isShown());

        ((EditText) account.findViewById(R.id.mediinfo_first_name)).setText("Anna");
        ((EditText) account.findViewById(R.id.mediinfo_last_name)).setText("Berg");
        ((EditText) account.findViewById(R.id.mediinfo_birthday)).setText("05.03.1990");
        ((RadioButton) account.findViewById(R.id.mediinfo_gender_female)).setChecked(true);
        ((EditText) account.findViewById(R.id._mediinfo_phone)).setText("+4915100000009");
        // The first Done moves from the profile to the helper step, where helper slot 1 is shown.
        account.findViewById(R.id.HHLayout_IncludeForm_NewUser_Done).performClick();
        idle();

        IceEditContainer firstHelper = account.findViewById(R.id.contacts_helper_1);
        assertTrue(firstHelper.isShown());
        firstHelper.findViewById(R.id.ice_action_indicator).performClick();
        idle();
        // The indicator starts ContactPickerActivity for result; the test skips the picker and
        // returns a result intent holding name, number, email and home number.
        IntentForResult picker = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(ContactPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(account).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("name", "Ben Berg").putExtra("number", "+4915100000001")
                .putExtra("email", "ben@example.org").putExtra("home_number", "+49691234"));
        // The second Done, with a helper filled in, finishes the account screen with RESULT_OK.
        account.findViewById(R.id.HHLayout_IncludeForm_NewUser_Done).performClick();
        idle();

        assertTrue(account.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        // Results are forwarded by hand from the account screen to the gate and from the gate to
        // the main screen, which stays open on RESULT_OK.
        shadowOf(gate).receiveResult(registration.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());
        shadowOf(main.get()).receiveResult(gateIntent.intent, Activity.RESULT_OK, new Intent());
        assertFalse(main.get().isFinishing());

        // Profile and helper were written to storage, and an account module exists afterwards.
        HH_Lib_IOModule_Medinfo_V2 medinfo = (HH_Lib_IOModule_Medinfo_V2) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.MEDINFO, HandHelpApp.INSTANCE);
        assertEquals("Anna", medinfo.first_name);
        assertEquals(EMAIL, medinfo.email);
        HH_Lib_IOModule_Helper_V3 helper = (HH_Lib_IOModule_Helper_V3) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.HELPER, HandHelpApp.INSTANCE);
        assertEquals("Ben Berg", helper.getAsn_helper_person_1_name_value());
        assertEquals("+4915100000001", helper.getAsn_helper_person_1_mobile_value());
        assertTrue(HH_Lib_IOSupervisor.moduleExist(HH_Lib_ModuleType.ACCOUNT));
    }

    @Test
    public void startWithAnAccountGoesStraightToTheMainScreen() {
        // A stored account module, even with default values, is enough for the gate to finish with
        // RESULT_OK at once.
        HH_Lib_IOSupervisor.saveModule(new HH_Lib_IOModule_Account(), HH_Lib_ModuleType.ACCOUNT, HandHelpApp.INSTANCE);
        startFromLauncher();
        assertNotNull(main);

        Activity gate = Robolectric.buildActivity(StartscreenActivity.class, gateIntent.intent).setup().get();

        assertTrue(gate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());
        // Drains every intent the gate started, until the queue returns null, and checks that none
        // of them is the account screen.
        for (Intent started; (started = shadowOf(gate).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent().getClassName().equals(NewAccountActivity.class.getName()));
        }
    }

    @Test
    public void startGateClosedWithoutAccountClosesTheApp() {
        startFromLauncher();

        // Cancelling the gate while no account is stored makes the main screen finish.
        shadowOf(main.get()).receiveResult(gateIntent.intent, Activity.RESULT_CANCELED, new Intent());

        assertTrue(main.get().isFinishing());
    }

    @Test
    public void wrongRegistrationKeyIsRefused() throws Exception {
        // Built directly in new-account mode, without the gate.
        Intent intent = new Intent(HandHelpApp.INSTANCE, NewAccountActivity.class).putExtra("isNewAccount", true);
        NewAccountActivity account = Robolectric.buildActivity(NewAccountActivity.class, intent).setup().get();

        verifyEmail(account, OTHER_EMAIL);
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Chooses a code that differs from the issued one: 000000, or 111111 if 000000 happens to
        // be the issued key.
        findEditText(codeDialog).setText("000000".equals(backend.issuedKey(OTHER_EMAIL)) ? "111111" : "000000");
        codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for a new dialog with an input field; the first code dialog itself does not count.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != codeDialog
                && findEditText(ShadowAlertDialog.getLatestAlertDialog()) != null);

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The profile form stays hidden and the backend still holds a key for the address.
        assertFalse(account.findViewById(R.id.mediinfo_first_name).isShown());
        assertNotNull(backend.issuedKey(OTHER_EMAIL));
    }

    @Test
    public void loginAsksForNoEmailCodeAndTakesAVerifiedEmail() throws Exception {
        // An account is stored and the screen is opened in login mode.
        HH_Lib_IOSupervisor.saveModule(new HH_Lib_IOModule_Account(), HH_Lib_ModuleType.ACCOUNT, HandHelpApp.INSTANCE);
        Intent intent = new Intent(HandHelpApp.INSTANCE, NewAccountActivity.class).putExtra("isNewAccount", false);
        NewAccountActivity login = Robolectric.buildActivity(NewAccountActivity.class, intent).setup().get();

        // Done before any email has been verified must show no code dialog.
        login.findViewById(R.id.HHLayout_IncludeForm_NewUser_Done).performClick();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        verifyEmail(login, EMAIL);
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        findEditText(codeDialog).setText(backend.issuedKey(EMAIL));
        codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After a correct code in login mode, the snackbar shows the verify-email text.
        waitFor(() -> {
            TextView snackbar = login.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            return snackbar != null && login.getString(R.string.register_step1_verify_email).equals(snackbar.getText().toString());
        });
    }

    /**
     * Enters the address, presses verify, then waits until the backend has issued a key and the
     * latest dialog is showing with an input field.
     */
    private static void verifyEmail(NewAccountActivity account, String email) throws Exception {
        ((EditText) account.findViewById(R.id.NewUser_Step1_Email)).setText(email);
        account.findViewById(R.id.NewUser_Step1_VerifyEmail).performClick();
        waitFor(() -> backend.issuedKey(email) != null && ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() && findEditText(ShadowAlertDialog.getLatestAlertDialog()) != null);
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null; a view that is
     * neither an EditText nor a ViewGroup ends the loop at once.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static EditText findEditText(AlertDialog dialog) {
        // Searches the dialog's whole decor view, so the code field is found wherever the dialog
        // layout places it.
        return findEditText(dialog.getWindow().getDecorView());
    }
}
