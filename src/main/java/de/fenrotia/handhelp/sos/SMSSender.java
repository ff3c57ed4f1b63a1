/*
 * Sends the emergency text messages for one alarm on a worker thread. run() calls sendSms(), which
 * registers two receivers that only print the sent and delivered broadcasts and fills smsManager
 * and loc. When SMS transfer is enabled, it then texts the user's own number, the contacts and the
 * interpreter through sendSMS_TO_ICEs(), and after that the country's police or fire number
 * through sendSMS_TO_POLICE_FIREDEPARTMENT(). Both send methods read smsManager and loc, so
 * sendSms() must set them first. Failures are logged and do not stop the later sends.
 */
package de.fenrotia.handhelp.sos;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import de.fenrotia.handhelp.HH_Lib_IOModule_Account;
import de.fenrotia.handhelp.HH_Lib_IOModule_Location;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_Vars;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.FeatureToggles;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Helper_V3;
import de.fenrotia.handhelp.model.Helper;
import de.fenrotia.handhelp.utils.Options;
import de.fenrotia.handhelp.utils.PlayStoreBillingHandler;
import de.fenrotia.handhelp.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public class SMSSender implements Runnable {

    private static final String TAG = "SMSSender";
    HH_Lib_IOModule_Location ASN_MODULE_LOCATION;
    HH_Lib_IOModule_Helper_V3 ASN_MODULE_HELPER;
    HH_Lib_IOModule_Account ASN_MODULE_ACCOUNT;
    Context context;
    SmsManager smsManager;
    /**
     * Default text until sendSms() replaces it with the location link; the ICE message embeds
     * whatever value this holds when it is built.
     */
    String loc = "Nicht verfügbar";
    boolean isInTestMode;
    String help;
    String emergency;
    String reason;
    String person_count;
    boolean me;
    boolean police;

    /**
     * reason must be non-null, since replace is called on it directly. me and police are fixed
     * here once and later choose both the SMS template and the rescue number.
     */
    public SMSSender(Context context, HH_Lib_IOModule_Location ASN_MODULE_LOCATION, HH_Lib_IOModule_Helper_V3 ASN_MODULE_HELPER, boolean isInTestMode, String help, String emergency, String reason, String person_count) {
        ASN_MODULE_ACCOUNT = (HH_Lib_IOModule_Account) HH_Lib_IOSupervisor.loadModule("account.asn", context);
        this.context = context;
        this.ASN_MODULE_HELPER = ASN_MODULE_HELPER;
        this.ASN_MODULE_LOCATION = ASN_MODULE_LOCATION;
        this.isInTestMode = isInTestMode;
        this.help = help;
        this.emergency = emergency;
        // Turns HTML umlaut entities back into letters, so a reason such as "Kn&ouml;chel" is sent
        // as "Knöchel"; other entities stay as they are.
        this.reason = (reason.replace("&Uuml;", "Ü").replace("&uuml;", "ü").replace("&auml;", "ä").replace("&Auml;", "Ä").replace("&ouml;", "ö").replace("&Ouml;", "Ö"));
        this.person_count = person_count;
        // Only the exact strings "me" and "Police Call" set these flags; any other value,
        // including null, selects the "us" and fire department variants.
        me = "me".equals(help);
        police = "Police Call".equals(emergency);
    }

    @Override
    public void run() {
        System.out.println("SMS");
        System.out.println(getSMSEmergencyFormat());
        sendSms();
    }

    /**
     * Returns true on every path, including after an exception was caught and logged.
     */
    public boolean sendSms() {
        try {
            Context appContext = context.getApplicationContext();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    System.out.println("First" + intent);
                }
            };
            // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, which is
            // where the SMS_SENT and SMS_DELIVERED PendingIntents built in sendSMS_TO_ICEs() come
            // from.
            ContextCompat.registerReceiver(appContext, receiver, new IntentFilter("SMS_SENT"), ContextCompat.RECEIVER_NOT_EXPORTED);


            BroadcastReceiver receiver2 = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    System.out.println("Second" + intent);
                }
            };

            ContextCompat.registerReceiver(appContext, receiver2, new IntentFilter("SMS_DELIVERED"), ContextCompat.RECEIVER_NOT_EXPORTED);

            smsManager = SmsManager.getDefault();
            loc = Utils.getLocationLinkString(ASN_MODULE_LOCATION);

            // SMS senden
            if (Options.isTransferPerSMS()) {
                // The ICE method runs when either contacts or the interpreter are enabled; inside
                // it, the contact numbers are cleared when ICE sending is off.
                if (Options.isSendToICEs() || Options.isSendToInterpreter()) {
                    try {
                        sendSMS_TO_ICEs();
                    } catch (Exception e) {
                        HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": sendSms()", e);
                        e.printStackTrace();
                    }
                }
                // In dev mode, in test alarms or with central transfer off, the method stops here,
                // so the rescue number is texted only in real alarms. Because the ICE step has its
                // own catch, a failure there still lets this step run.
                if (HandHelpApp.isDev() || isInTestMode || !Options.isTransferToEmergencyCentrals()) {
                    return true;
                }
                try {
                    // Only these two flavors text the rescue number directly; the LIFE_CARE flavor
                    // adds rescue helpers inside sendSMS_TO_ICEs() instead.
                    if (FeatureToggles.productFlavor == FeatureToggles.ProductFlavor.HANDHELP ||
                            FeatureToggles.productFlavor == FeatureToggles.ProductFlavor.WIS) {
                        sendSMS_TO_POLICE_FIREDEPARTMENT();
                    }
                } catch (Exception e) {
                    HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": sendSms()", e);
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": sendSms()", e);
            e.printStackTrace();
            Log.d("HH_Log", e.toString());
        }
        return true;
    }

    /**
     * The four branches cover every combination of the two flags, so a template is always
     * returned; it takes reason, person count, date and location in that order.
     */
    private String getSMSFormat(boolean me, boolean police) {
        String formatSMS = null;
        Resources res = context.getResources();

        if (me && police) {
            formatSMS = res.getString(R.string.sms_ice_mobil_police);
        } else if (!me && police) {
            formatSMS = res.getString(R.string.sms_ice_mobil_police_us);
        } else if (me) {
            formatSMS = res.getString(R.string.sms_ice_mobil_firedepartment);
        } else if (!me) {
            formatSMS = res.getString(R.string.sms_ice_mobil_firedepartment_us);
        }
        return formatSMS;
    }


    private String getVoiceSMSFormat(boolean me, boolean police) {
        String formatVoiceSMS = null;
        Resources res = context.getResources();

        if (me && police) {
            formatVoiceSMS = res.getString(R.string.sms_police_me);
        } else if (!me && police) {
            formatVoiceSMS = res.getString(R.string.sms_police_us);
        } else if (me) {
            formatVoiceSMS = res.getString(R.string.sms_firedepartment_me);
        } else if (!me) {
            formatVoiceSMS = res.getString(R.string.sms_firedepartment_us);
        }
        return formatVoiceSMS;
    }

    private void sendSMS_TO_ICEs() throws Exception {
        // From API level S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is set
        // there; older levels get no flag.
        int pendingIntentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent("SMS_SENT"), pendingIntentFlag);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent("SMS_DELIVERED"), pendingIntentFlag);
        String sms_format;
        // Test alarms use a separate template that takes only the date and location, not the
        // reason or person count.
        if (isInTestMode) {
            sms_format = String.format(context.getResources().getString(R.string.sms_ice_test), HH_Lib_Vars.getShortMessageFormatedDate(), loc);
        } else {

            sms_format = String.format(
                    getSMSFormat(me, police),
                    reason,
                    person_count,
                    HH_Lib_Vars.getShortMessageFormatedDate(),
                    loc

            );
        }
        // A text longer than one SMS is sent in parts, each part reporting to the same receivers.
        ArrayList<String> sms_parts = smsManager.divideMessage(sms_format);
        // sendMultipartTextMessage takes one PendingIntent per part; a text split into 3 parts
        // gets lists holding the same intent 3 times.
        ArrayList<PendingIntent> sentPIs = new ArrayList<>(Collections.nCopies(sms_parts.size(), sentPI));
        ArrayList<PendingIntent> deliveredPIs = new ArrayList<>(Collections.nCopies(sms_parts.size(), deliveredPI));
        // The user's own number gets the message first, when one is stored; a failure here is only
        // logged, so the contacts still get theirs.
        String errorPhoneNumber = Options.getMyPhoneNumber();
        if (errorPhoneNumber != null) {
            errorPhoneNumber = PhoneNumberUtils.formatNumber(errorPhoneNumber);
            Log.d(TAG, "Send SMS to " + errorPhoneNumber + " with " + sms_format);
            try {
                smsManager.sendMultipartTextMessage(errorPhoneNumber, null, sms_parts, sentPIs, deliveredPIs);
            } catch (Exception e) {
                HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": sendSMS_TO_ICEs()", e);
                e.printStackTrace();
            }
        }
        Thread.sleep(100);

        // Contacts are dropped when ICE sending is off, so with only the interpreter option on,
        // the list ends up holding just the interpreter's mobile, if one is set.
        List<String> mobilePhones = ASN_MODULE_HELPER.getAvailablePhoneNumbers();
        if (!Options.isSendToICEs()) {
            mobilePhones.clear();
        }
        if (Options.isSendToInterpreter() && ASN_MODULE_HELPER.interpreter != null && ASN_MODULE_HELPER.interpreter.mobile != null) {
            mobilePhones.add(ASN_MODULE_HELPER.interpreter.mobile);
        }

        PlayStoreBillingHandler subscriptionHandler = KoinJavaComponent.get(PlayStoreBillingHandler.class);

        // Real LIFE_CARE alarms add the firefighter and police helper mobiles only with an active
        // subscription; blockingFirst() holds this worker thread until the subscription state
        // arrives.
        if (FeatureToggles.productFlavor == FeatureToggles.ProductFlavor.LIFE_CARE && !isInTestMode && (Options.isTransferToEmergencyCentrals() || Options.isEmergencyNumbersEnabled.get()) && subscriptionHandler.getHasSubscriptionObservable().blockingFirst()) {
            Helper firefighterRetter = ASN_MODULE_HELPER.getHelper("HELPER_FIREFIGHTER");
            if (firefighterRetter != null && firefighterRetter.mobile != null) {
                mobilePhones.add(firefighterRetter.mobile);
            }
            Helper policeRetter = ASN_MODULE_HELPER.getHelper("HELPER_POLICE");
            if (policeRetter != null && policeRetter.mobile != null) {
                mobilePhones.add(policeRetter.mobile);
            }
        }
        for (String mobile : mobilePhones) {
            smsManager.sendMultipartTextMessage(PhoneNumberUtils.formatNumber(mobile), null, sms_parts, sentPIs, deliveredPIs);
            Log.d("HH_Log", "Phonenumber: " + mobile);
            Thread.sleep(100);

        }
        // Test alarms end after the mobile numbers, so landlines are texted only in real alarms.
        if (isInTestMode) {
            return;
        }

        List<String> landlines = ASN_MODULE_HELPER.getAvailableLandlineNumbers();
        if (!Options.isSendToICEs()) {
            landlines.clear();
        }
        if (Options.isSendToInterpreter() && ASN_MODULE_HELPER.interpreter != null && ASN_MODULE_HELPER.interpreter.landline != null) {
            landlines.add(ASN_MODULE_HELPER.interpreter.landline);
        }
        for (String landline : landlines) {
            String l = PhoneNumberUtils.formatNumber(landline);
            // Numbers that format to null, to an empty string or to "~h" are skipped, and no pause
            // follows them.
            if (l != null && !l.equals("") && !l.equals("~h")) {
                smsManager.sendMultipartTextMessage(l, null, sms_parts, sentPIs, deliveredPIs);
                Log.d("HH_Log", "Phonenumber: " + landline);
                Thread.sleep(100);
            }
        }
    }

    /**
     * Fills the emergency template with the date, the tracker's current location text, the reason,
     * the person count and the user's own number, in that order.
     */
    private String getSMSEmergencyFormat() {
        String sms_format = String.format(
                context.getResources().getString(R.string.sms_emergency_format),
                HH_Lib_Vars.getShortMessageFormatedDate(),
                HandHelpApp.tracker.getCurrentLocationString(),
                reason,
                person_count,
                Options.getMyPhoneNumber()
        );
        return sms_format;
    }


    private void sendSMS_TO_POLICE_FIREDEPARTMENT() throws Exception {

        String hilfeRetterNumber;
        // The helpline resource is looked up by the tracker's country code; when there is no entry
        // for it, the fixed number "112" is used.
        String ISO_LÄNDERCODE = HandHelpApp.tracker.getCountryCode();
        JSONObject ice = CountryHelper.getJSONObjectFromCountryISO(context, R.raw.helpline, ISO_LÄNDERCODE);


        if (ice != null) {
            if (police) {
                // getString throws when the entry lacks the key, and that exception reaches the
                // catch in sendSms().
                hilfeRetterNumber = ice.getString("police");

            } else {
                hilfeRetterNumber = ice.getString("firefighters");
            }

        } else {
            hilfeRetterNumber = "112";
        }


        String sms_format = getSMSEmergencyFormat();
        // Sends only when isLive() is true; no PendingIntents are passed, so this message triggers
        // no sent or delivered broadcasts.
        if (HandHelpApp.isLive()) {
            smsManager.sendMultipartTextMessage(PhoneNumberUtils.formatNumber(hilfeRetterNumber), null, smsManager.divideMessage(sms_format), null, null);
        }
    }

}
