/*
 * Saves a location module with GPS off and the emergency recipient on, opens
 * SettingsLocationActivity directly, and checks that its checkboxes show those stored values. It
 * then flips three checkboxes, saves, and reads the module back, showing that the screen loads
 * from and writes to the same LOCATION module.
 */
package de.fenrotia.handhelp.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.HH_Lib_IOModule_Location;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsLocationActivityTest extends AppTest {

    @Test
    public void checkboxesShowAndSaveTheLocationModule() throws Exception {
        grantAllPermissions();
        // Only two values are set here; the rest keep the module's defaults.
        HH_Lib_IOModule_Location stored = new HH_Lib_IOModule_Location();
        stored.setAsn_location_gps_status_value(false);
        stored.setAsn_location_recipient_emergency_value(true);
        HH_Lib_IOSupervisor.saveModule(stored, HH_Lib_ModuleType.LOCATION, HandHelpApp.INSTANCE);
        // Extras as other screens pass them: toasts off and accountType 1.
        Intent intent = new Intent(HandHelpApp.INSTANCE, SettingsLocationActivity.class).putExtra("enableToasts", false).putExtra("accountType", 1);
        SettingsLocationActivity screen = Robolectric.buildActivity(SettingsLocationActivity.class, intent).setup().get();
        CheckBox gps = screen.findViewById(R.id.HHLayout_Content_Scrollview_Items_Location_Gps);
        CheckBox emergency = screen.findViewById(R.id.HHLayout_Content_Scrollview_Items_Recipients_Emergency);
        assertFalse(gps.isChecked());
        assertTrue(emergency.isChecked());

        gps.performClick();
        emergency.performClick();
        // Cell id is clicked without being checked first; it reads false after saving, so it
        // started checked.
        screen.findViewById(R.id.HHLayout_Content_Scrollview_Items_Location_Cid).performClick();
        screen.findViewById(R.id.HHLayout_BottomMenu_Buttons_Save).performClick();

        assertTrue(screen.isFinishing());
        // The module is read back from storage after the save click, not from the screen.
        HH_Lib_IOModule_Location saved = (HH_Lib_IOModule_Location) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.LOCATION, screen);
        assertTrue(saved.getAsn_location_gps_status_value());
        assertFalse(saved.getAsn_location_cellid_status_value());
        assertFalse(saved.getAsn_location_recipient_emergency_value());
        // The helpers recipient is never clicked and must still be on.
        assertTrue(saved.getAsn_location_recipient_helpers_value());
    }
}
