/*
 * Checks module storage through HH_Lib_IOSupervisor against the files in the app's module folder,
 * which AppTest empties before each test. One test saves an account module, reads the raw file to
 * see the SIM id is not kept as plain text, and loads it back. Another saves a first-version
 * helper and expects it loaded as the third version with name and number kept. The last expects
 * default modules for an unreadable file and for a module never saved.
 */
package de.fenrotia.handhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Helper_V3;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class HH_Lib_IOSupervisorTest extends AppTest {

    @Test
    public void savesModulesEncryptedAndLoadsThemBack() throws Exception {
        HH_Lib_IOModule_Account account = new HH_Lib_IOModule_Account();
        account.setAsn_account_simid_value("sim-4711");
        account.setAsn_account_type_value(2);
        HH_Lib_IOSupervisor.saveModule(account, HH_Lib_ModuleType.ACCOUNT, HandHelpApp.INSTANCE);

        assertTrue(HH_Lib_IOSupervisor.moduleExist(HH_Lib_ModuleType.ACCOUNT));
        byte[] stored = Files.readAllBytes(storedModule(HH_Lib_ModuleType.ACCOUNT).toPath());
        // ISO-8859-1 maps each byte to one char, so any bytes decode without loss and a plain copy
        // of the SIM id would show up as a substring.
        assertFalse(new String(stored, StandardCharsets.ISO_8859_1).contains("sim-4711"));

        HH_Lib_IOModule_Account loaded = (HH_Lib_IOModule_Account) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.ACCOUNT, HandHelpApp.INSTANCE);
        assertEquals(2, loaded.getAsn_account_type_value());
    }

    @Test
    public void helperOfTheFirstVersionComesBackAsThirdVersion() {
        HH_Lib_IOModule_Helper v1 = new HH_Lib_IOModule_Helper();
        v1.setAsn_helper_person_1_name_value("Anna");
        v1.setAsn_helper_person_1_mobile_value("+4915100000001");
        HH_Lib_IOSupervisor.saveModule(v1, HH_Lib_ModuleType.HELPER, HandHelpApp.INSTANCE);

        Object loaded = HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.HELPER, HandHelpApp.INSTANCE);

        assertTrue(loaded instanceof HH_Lib_IOModule_Helper_V3);
        assertEquals("Anna", ((HH_Lib_IOModule_Helper_V3) loaded).getAsn_helper_person_1_name_value());
        assertEquals("+4915100000001", ((HH_Lib_IOModule_Helper_V3) loaded).getAsn_helper_person_1_mobile_value());
    }

    @Test
    public void missingOrUnreadableModuleGivesDefaults() throws Exception {
        // Three bytes that are not a stored module; loading must fall back to a fresh module whose
        // GPS status is true.
        Files.write(storedModule(HH_Lib_ModuleType.LOCATION).toPath(), new byte[]{1, 2, 3});

        HH_Lib_IOModule_Location location = (HH_Lib_IOModule_Location) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.LOCATION, HandHelpApp.INSTANCE);

        assertTrue(location.getAsn_location_gps_status_value());
        // HISTORY was never written in this test, yet loading still yields a module object.
        assertTrue(HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.HISTORY, HandHelpApp.INSTANCE) instanceof HH_Lib_IOModule_History);
    }
}
