package de.fenrotia.handhelp.app.migrate;

import android.content.Context;

import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;

import jonathanfinerty.once.Once;

/**
 * One-time migrations of stored data after an app update.
 */
public class AppVersionMigration {

    private static final String MODULES_UPGRADED = "modulesUpgraded";

    /**
     * Loading upgrades the helper and medinfo modules of older versions; saving them once writes
     * the upgraded format back.
     */
    public static void migrate(Context context) {
        // Once keeps this mark per install, so the migration runs once after each installation.
        if (Once.beenDone(Once.THIS_APP_INSTALL, MODULES_UPGRADED)) {
            return;
        }
        for (String module : new String[]{HH_Lib_ModuleType.HELPER, HH_Lib_ModuleType.MEDINFO}) {
            // A module that was never saved is skipped.
            if (HH_Lib_IOSupervisor.moduleExist(module)) {
                HH_Lib_IOSupervisor.saveModule(HH_Lib_IOSupervisor.loadModule(module, context), module, context);
            }
        }
        // Marked only after the loop; if saving throws, the migration runs again on the next call.
        Once.markDone(MODULES_UPGRADED);
    }
}
