/*
 * Computes a safety score from the helper module's phone numbers and emergency-central helpers and
 * caches it under securityPercentage in the hh_utils preferences. invalidateSecurityPercentage
 * writes -1, which makes showSecPercentageDialog true until the next getSecurityPercentage stores
 * a fresh value of at least 25.
 */
package de.fenrotia.handhelp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Helper_V3;
import de.fenrotia.handhelp.model.Helper;

public class SecurityPercentageUtils {

    /**
     * True when no score has been stored or it was invalidated (value -1).
     */
    public static boolean showSecPercentageDialog(){
        SharedPreferences sharedPreferences = HandHelpApp.INSTANCE.getSharedPreferences("hh_utils", Context.MODE_PRIVATE);
        int securityPercentage = sharedPreferences.getInt("securityPercentage", -1);
        boolean no_score_stored = (securityPercentage < 0);
        return no_score_stored;
    }

    public static int getSecurityPercentage(){

        SharedPreferences sharedPreferences = HandHelpApp.INSTANCE.getSharedPreferences("hh_utils", Context.MODE_PRIVATE);
        sharedPreferences.getInt("securityPercentage", -1);
        HH_Lib_IOModule_Helper_V3 helperModule = null;
        // When no helper module is stored, a freshly constructed module is used instead so the
        // score can still be computed.
        if (HH_Lib_IOSupervisor.moduleExist(HH_Lib_ModuleType.HELPER)) {
            helperModule = (HH_Lib_IOModule_Helper_V3) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.HELPER, null);
        }
        if (helperModule == null) {
            helperModule = new HH_Lib_IOModule_Helper_V3();
        }

        int numberPhoneNumbers = helperModule.getAvailablePhoneNumbers().size();

        // Each number adds 8 points, capped at 40, so five or more numbers score the same; three
        // numbers give 25 + 24 = 49.
        int phoneNumberScore = numberPhoneNumbers * 8;
        if (phoneNumberScore > 40) {
            phoneNumberScore = 40;
        }
        float securityPercentageFloat = 25 + phoneNumberScore;

        Helper helperFire = helperModule.getHelper(HH_Lib_IOModule_Helper_V3.HELPER_FIREFIGHTER);
        Helper helperPolice = helperModule.getHelper(HH_Lib_IOModule_Helper_V3.HELPER_POLICE);
        boolean noCentralHelperPresent = helperFire == null && helperPolice == null;
        // The emergency-central transfer option adds 35 only when neither central helper is set.
        // With either helper present, each one found adds 17.5 and the option is ignored, so the
        // total ranges from 25 to 100.
        if (noCentralHelperPresent) {
            if (Options.isTransferToEmergencyCentrals()) {
                securityPercentageFloat += 35;
            }
        } else {
            if (helperFire != null) {
                securityPercentageFloat += 17.5f;
            }
            if (helperPolice != null) {
                securityPercentageFloat += 17.5f;
            }
        }

        sharedPreferences.edit().putInt("securityPercentage", Math.round(securityPercentageFloat)).apply();
        // Math.round rounds halves up: 49 plus one helper is 66.5, stored and returned as 67.
        return Math.round(securityPercentageFloat);
    }

    public static void invalidateSecurityPercentage() {
        SharedPreferences sharedPreferences = HandHelpApp.INSTANCE.getSharedPreferences("hh_utils", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("securityPercentage", -1).apply();
    }
}
