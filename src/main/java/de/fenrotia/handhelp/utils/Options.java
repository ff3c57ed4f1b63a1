/*
 * Stores the user's alarm and subscription settings in the private SharedPreferences file Options
 * through static getters and setters. Three settings are exposed as RxSharedPreferences Preference
 * objects over the same file; the rest are read and written directly by key. Each setter uses
 * apply, which updates the in-memory values at once and writes to disk in the background.
 * setHasAbo ties the subscription flag to its check timestamp and switches off features that
 * depend on it.
 */
package de.fenrotia.handhelp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import de.fenrotia.handhelp.HH_Lib_IOModule_Account;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.main.OptionalPhoneFieldActivity;

import java.util.concurrent.TimeUnit;

public class Options {

    private static final String AUTO_EMERGENCY_CALL_KEY = "autoemergency";
    /**
     * Static fields initialise in textual order, so this must precede the Preference fields below,
     * and loading the class already needs HandHelpApp.INSTANCE.
     */
    private static final RxSharedPreferences rxSharedPreferences = RxSharedPreferences.create(getOptionsPrefs());

    /**
     * With a null default, get returns null until a Skype id is stored.
     */
    public static final Preference<String> helperSkypeId = rxSharedPreferences.getString("helperSkypeId", null);
    public static final Preference<Boolean> isSkypeVideoCallEnabled = rxSharedPreferences.getBoolean("isSkypeVideoCallEnabled", false);
    public static final Preference<Boolean> isEmergencyNumbersEnabled = rxSharedPreferences.getBoolean("isEmergencyNumbersEnabled", false);

    private static SharedPreferences getOptionsPrefs() {
        return HandHelpApp.INSTANCE.getSharedPreferences("Options", Context.MODE_PRIVATE);
    }

    /**
     * Defaults to false, while the mail, SMS, WhatsApp and Facebook transfers below default to
     * true when never written.
     */
    public static boolean isTransferToEmergencyCentrals() {
        return getOptionsPrefs().getBoolean("TransferToEmergencyCentrals", false);
    }

    public static boolean isSendToICEs() {
        return true;
    }

    public static void setTransferToEmergencyCentrals(boolean TransferToEmergencyCentrals) {
        getOptionsPrefs().edit().putBoolean("TransferToEmergencyCentrals", TransferToEmergencyCentrals).apply();
    }

    public static boolean isTransferPerMail() {
        return getOptionsPrefs().getBoolean("TransferToMail", true);
    }

    public static void setTransferToMail(boolean TransferToMail) {
        getOptionsPrefs().edit().putBoolean("TransferToMail", TransferToMail).apply();
    }

    public static boolean isTransferPerSMS() {
        return getOptionsPrefs().getBoolean("TransferToSMS", true);
    }

    public static void setTransferToSMS(boolean TransferToSMS) {
        getOptionsPrefs().edit().putBoolean("TransferToSMS", TransferToSMS).apply();
    }

    public static boolean isTransferPerWhatsApp() {
        return getOptionsPrefs().getBoolean("TransferToWhatsapp", true);
    }

    public static void setTransferToWhatsapp(boolean TransferToWhatsapp) {
        getOptionsPrefs().edit().putBoolean("TransferToWhatsapp", TransferToWhatsapp).apply();
    }

    public static boolean isTransferToFacebook() {
        return getOptionsPrefs().getBoolean("TransferToFacebook", true);
    }

    public static void setTransferToFacebook(boolean TransferToFacebook) {
        getOptionsPrefs().edit().putBoolean("TransferToFacebook", TransferToFacebook).apply();
    }

    public static void setSendToICEs(boolean sendToICEs) {
        getOptionsPrefs().edit().putBoolean("sendToICEs", sendToICEs).apply();
    }

    public static boolean isSendToInterpreter() {
        return getOptionsPrefs().getBoolean("sendToInterpreter", true);
    }

    public static void setSendToInterpreter(boolean sendToInterpreter) {
        getOptionsPrefs().edit().putBoolean("sendToInterpreter", sendToInterpreter).apply();
    }

    /**
     * True when the stored check time lies within two days (172,800,000 ms) of now in either
     * direction; a check one day ago gives 86,400,000 and true, and the default 0 gives false.
     */
    public static boolean hasCheckedForAbo() {
        long hasAboCheckTime = getOptionsPrefs().getLong("hasAboCheckedTime", 0);
        return Math.abs(System.currentTimeMillis() - hasAboCheckTime) < TimeUnit.DAYS.toMillis(2);
    }

    /**
     * A stored number wins; otherwise the account module's username value is used, and null comes
     * back when neither exists.
     */
    public static String getMyPhoneNumber() {
        String myPhoneNumber = getOptionsPrefs().getString("myPhoneNumber", null);
        if (myPhoneNumber != null) {
            return myPhoneNumber;
        }

        HH_Lib_IOModule_Account account = (HH_Lib_IOModule_Account) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.ACCOUNT, HandHelpApp.INSTANCE);
        if (account != null) {
            return account.getAsn_account_uname_value();
        }
        return null;
    }

    public static void setMyPhoneNumber(String myPhoneNumber) {
        getOptionsPrefs().edit().putString("myPhoneNumber", myPhoneNumber).apply();
    }

    public static void setSkypeIdentifier(String skypeIdentifier) {
        getOptionsPrefs().edit().putString("skypeIdentifier", skypeIdentifier).apply();
    }

    public static String getSkypeIdentifier() {
        // Returns an empty string, not null, when unset.
        return getOptionsPrefs().getString("skypeIdentifier", "");
    }

    public static void setVerifiedBy(int index) {
        getOptionsPrefs().edit().putInt("verifiedByNumericalIdentifier", index).apply();
    }

    public static Integer getVerifiedBy() {
        // Boxes the stored int; the default is the numeric identifier of VerifiedBy.NONE.
        return getOptionsPrefs().getInt("verifiedByNumericalIdentifier", OptionalPhoneFieldActivity.VerifiedBy.NONE.numericIdentifier);
    }

    public static boolean hasAbo() {
        return getOptionsPrefs().getBoolean("hasAbo", false);
    }

    public static void setHasAbo(boolean hasAbo) {
        SharedPreferences.Editor edit = getOptionsPrefs().edit();
        // Granting stamps the check time with now so hasCheckedForAbo holds for two days; revoking
        // clears it to 0 and also turns off automatic emergency calls and transfer to emergency
        // centrals.
        if (hasAbo) {
            edit.putLong("hasAboCheckedTime", System.currentTimeMillis());
        } else {
            edit.putLong("hasAboCheckedTime", 0);
            // These two setters commit their own edits via apply; this editor carries only the
            // timestamp and the hasAbo flag.
            setAutoEmergencyCalls(false);
            setTransferToEmergencyCentrals(false);
        }
        edit.putBoolean("hasAbo", hasAbo);
        edit.apply();
    }

    public static void setAboSignature(String aboSignature) {
        getOptionsPrefs().edit().putString("abo_signature", aboSignature).apply();
    }

    public static String getAboSignature() {
        return getOptionsPrefs().getString("abo_signature", "");
    }

    public static void setAboPurchasedData(String aboPurchasedData) {
        getOptionsPrefs().edit().putString("abo_purchased_data", aboPurchasedData).apply();
    }

    public static String getAboPurchasedData() {
        return getOptionsPrefs().getString("abo_purchased_data", "");
    }

    public static int getTestAlarmCount() {
        return getOptionsPrefs().getInt("testAlarmCount", 0);
    }

    public static void increaseTestAlarmCount() {
        // Starts from 0 when no count is stored.
        int prevValue = getOptionsPrefs().getInt("testAlarmCount", 0);
        getOptionsPrefs().edit().putInt("testAlarmCount", prevValue + 1).apply();
    }

    public static boolean isFlicFirstTimeStarted() {
        // Reads true until setFlicFirstTimeStarted(false) has been stored.
        return getOptionsPrefs().getBoolean("isFirstTime", true);
    }

    public static void setFlicFirstTimeStarted(boolean isFirstTime) {
        getOptionsPrefs().edit().putBoolean("isFirstTime", isFirstTime).apply();
    }

    public static boolean isAutoEmergencyCalls() {
        return getOptionsPrefs().getBoolean(AUTO_EMERGENCY_CALL_KEY, false);
    }

    public static void setAutoEmergencyCalls(boolean autoEmoergencyCalls) {
        getOptionsPrefs().edit().putBoolean(AUTO_EMERGENCY_CALL_KEY, autoEmoergencyCalls).apply();
    }
}
