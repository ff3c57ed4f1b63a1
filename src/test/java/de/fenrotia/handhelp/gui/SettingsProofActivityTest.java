/*
 * Opens SettingsProofActivity from the main screen's history button and turns off its tracking
 * switch. It then logs one tracking entry and one SOS entry through HH_Lib_Logger. The history
 * module and the log file show that the switch decides which entry types get written. A second
 * screen built from the same intent shows the stored switch state, and its log-view entry opens
 * LogViewActivity with the same accountType.
 */
package de.fenrotia.handhelp.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.HH_Lib_IOModule_History;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_Logger;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;

public class SettingsProofActivityTest extends AppTest {

    @Test
    public void switchesGateTheLogAndOpenTheLogView() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Removes the activity MainActivity starts for result during setup, so the next started
        // intent is the one from the history button.
        shadowOf(main).getNextStartedActivityForResult();
        main.findViewById(R.id.HHLayout_TopMenu_Buttons_History).performClick();
        idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsProofActivity.class.getName(), opened.getComponent().getClassName());
        Activity proof = Robolectric.buildActivity(SettingsProofActivity.class, opened).setup().get();
        Switch tracking = proof.findViewById(R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Tracking);
        // Tracking starts out on for the stored user.
        assertTrue(tracking.isChecked());

        // A single click stores the new state at once; no save button is pressed before the module
        // is read below.
        tracking.performClick();
        HH_Lib_Logger.log("TRK", "/route.csv", "SAVED", HandHelpApp.INSTANCE);
        HH_Lib_Logger.log("SOS", "Police Call", "DONE", HandHelpApp.INSTANCE);

        HH_Lib_IOModule_History history = (HH_Lib_IOModule_History) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.HISTORY, proof);
        assertFalse(history.getAsn_log_tracking_status_value());
        assertTrue(history.getAsn_log_sos_status_value());
        String log = new String(Files.readAllBytes(logFile().toPath()));
        // The tracking entry was dropped because tracking is off, while the SOS entry was written
        // in the " -- type -- text -- status" form.
        assertFalse(log.contains("TRK"));
        assertTrue(log.contains(" -- SOS -- Police Call -- DONE"));
        // A fresh screen built from the same intent must show the switch as stored, not as the
        // layout's default.
        Activity again = Robolectric.buildActivity(SettingsProofActivity.class, opened).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Tracking)).isChecked());

        again.findViewById(R.id.HHLayout_Content_Scrollview_Items_LogFeatures_LogView).performClick();
        Intent logView = shadowOf(again).getNextStartedActivity();
        assertEquals(LogViewActivity.class.getName(), logView.getComponent().getClassName());
        // The two defaults differ, so the check fails unless the log-view intent carries the same
        // accountType as the intent that opened the settings screen.
        assertEquals(opened.getIntExtra("accountType", -1), logView.getIntExtra("accountType", -2));
    }
}
