/*
 * Two tests of SettingsMedinfoActivity with a registered user stored. The first checks that the
 * stored profile fills the form, then picks two diseases from the chooser dialog plus free text.
 * Its first save, with a blank first name, is refused; its second save writes the edits. The
 * second test stores disease and allergy lists and turns on accessibility touch exploration before
 * opening the screen. It checks that no chooser opens at start, that the birthday is shown with
 * spaces, and that saving writes the plain date and keeps the lists.
 */
package de.fenrotia.handhelp.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Medinfo_V2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsMedinfoActivityTest extends AppTest {

    @Test
    public void storedProfileIsEditedAndSavedButAnIncompleteOneIsRefused() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        // Opened directly with the same extras other screens pass, so no navigation from the main
        // screen is needed.
        Intent intent = new Intent(HandHelpApp.INSTANCE, SettingsMedinfoActivity.class).putExtra("enableToasts", false).putExtra("accountType", 1);
        SettingsMedinfoActivity screen = Robolectric.buildActivity(SettingsMedinfoActivity.class, intent).setup().get();
        EditText firstName = screen.findViewById(R.id.mediinfo_first_name);
        // These values come from the user stored by saveRegisteredUser.
        assertEquals("Anna", firstName.getText().toString());
        assertEquals("anna@example.org", ((EditText) screen.findViewById(R.id.mediinfo_email)).getText().toString());
        assertEquals(R.id.mediinfo_gender_diverse, ((RadioGroup) screen.findViewById(R.id.HHLayout_Content_Scrollview_Items_Gender_Radio)).getCheckedRadioButtonId());

        // Answering "yes" to diseases opens a dialog whose list holds the entries of
        // R.array.diseases.
        screen.findViewById(R.id.diseases_yes).performClick();
        ShadowDialog chooser = shadowOf(ShadowDialog.getLatestDialog());
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.HHLayout_Content_Scrollview_Items_ContactPicker_ListView);
        String[] diseases = screen.getResources().getStringArray(R.array.diseases);
        shadowOf(list).performItemClick(0);
        // Selects the first and the last entry; the last one is the label that the free text is
        // attached to when saving.
        shadowOf(list).performItemClick(diseases.length - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // The OK button must close the chooser.
        assertTrue(chooser.hasBeenDismissed());
        ((EditText) screen.findViewById(R.id.selected_diseases_other)).setText("Gout");

        // A lone space counts as empty, so this save is refused with the "not completed" snackbar
        // and the screen stays open.
        firstName.setText(" ");
        screen.findViewById(R.id.HHLayout_BottomMenu_Buttons_Save).performClick();
        idle();
        TextView snackbar = screen.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(screen.getString(R.string.mediinfo_not_completed), snackbar.getText().toString());
        assertFalse(screen.isFinishing());
        // The refused save wrote nothing; the stored first name is still "Anna".
        assertEquals("Anna", ((HH_Lib_IOModule_Medinfo_V2) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.MEDINFO, screen)).first_name);

        // The second save writes the free text once after the "other" label.
        firstName.setText("Anne");
        ((EditText) screen.findViewById(R.id.mediinfo_last_name)).setText("Brandt");
        screen.findViewById(R.id.HHLayout_BottomMenu_Buttons_Save).performClick();
        idle();

        assertTrue(screen.isFinishing());
        HH_Lib_IOModule_Medinfo_V2 saved = (HH_Lib_IOModule_Medinfo_V2) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.MEDINFO, screen);
        assertEquals("Anne", saved.first_name);
        assertEquals("Brandt", saved.last_name);
        // Birthday and gender were not edited and keep their stored values; gender 3 is what the
        // diverse radio button seen above is stored as.
        assertEquals("05.03.1990", saved.birthday);
        assertEquals(3, saved.gender);
        // The first pick is stored as is, and the last is joined to the free text with ": "; a
        // label L becomes "L: Gout".
        assertArrayEquals(new String[] {diseases[0], diseases[diseases.length - 1] + ": Gout"}, saved.disease);
    }

    @Test
    public void storedListsStayAndTheTalkBackDateIsSavedPlain() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        // The stored module is edited and saved back before the screen is opened, so the screen
        // starts with these lists.
        HH_Lib_IOModule_Medinfo_V2 stored = (HH_Lib_IOModule_Medinfo_V2) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.MEDINFO, HandHelpApp.INSTANCE);
        stored.disease = new String[] {"Asthma"};
        stored.allergy = new String[] {"Pollen", "Nuts"};
        HH_Lib_IOSupervisor.saveModule(stored, HH_Lib_ModuleType.MEDINFO, HandHelpApp.INSTANCE);
        AccessibilityManager accessibility = (AccessibilityManager) HandHelpApp.INSTANCE.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Enabled plus touch exploration makes the accessibility manager report a screen reader as
        // active.
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);

        Intent intent = new Intent(HandHelpApp.INSTANCE, SettingsMedinfoActivity.class).putExtra("enableToasts", false).putExtra("accountType", 1);
        SettingsMedinfoActivity screen = Robolectric.buildActivity(SettingsMedinfoActivity.class, intent).setup().get();
        // With a disease list already stored, no chooser dialog opens while the screen is set up.
        assertNull(ShadowDialog.getLatestDialog());
        // With touch exploration on, the birthday is shown as "05. 03. 1990"; saving must still
        // write "05.03.1990".
        assertEquals("05. 03. 1990", ((EditText) screen.findViewById(R.id.mediinfo_birthday)).getText().toString());
        screen.findViewById(R.id.HHLayout_BottomMenu_Buttons_Save).performClick();
        idle();

        assertTrue(screen.isFinishing());
        HH_Lib_IOModule_Medinfo_V2 saved = (HH_Lib_IOModule_Medinfo_V2) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.MEDINFO, screen);
        assertEquals("05.03.1990", saved.birthday);
        assertArrayEquals(new String[] {"Asthma"}, saved.disease);
        // Lists the screen did not touch must be saved unchanged, in their order.
        assertArrayEquals(new String[] {"Pollen", "Nuts"}, saved.allergy);
    }
}
