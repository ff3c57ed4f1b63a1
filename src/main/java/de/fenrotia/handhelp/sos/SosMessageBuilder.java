/*
 * Dispatches one emergency alarm built from the values given to a constructor. sendSosMessage()
 * may start an SMSSender thread and passes this object to SosServerCommunication with a listener.
 * It then tries a Skype video call, the emergency dialer and a WhatsApp share in that order,
 * stopping at the first that starts. The local path and the server listener each report a result
 * code to actionDone(), which keeps the first code and, on the next call, merges both into one
 * bundle for the AsyncResultListener. init() upgrades the helper module to the V3 type that the
 * SMS sender takes.
 */
package de.fenrotia.handhelp.sos;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import de.fenrotia.handhelp.HH_Lib_IOModule_Helper;
import de.fenrotia.handhelp.HH_Lib_IOModule_Location;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_Vars;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Helper_V3;
import de.fenrotia.handhelp.utils.Intents;
import de.fenrotia.handhelp.utils.Options;
import de.fenrotia.handhelp.utils.SkypeIntentUtils;
import de.fenrotia.handhelp.utils.Utils;
import de.ellebex.asyncdroid.AsyncResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * nach Art der Notfall Nachricht auswählen
 *
 */
public class SosMessageBuilder {
    private static final String TAG = "SosMessageBuilder";
    public static final String EMERGENCY_POLICE = "Police Call";
    public static final String EMERGENCY_FIREFIGHTERS = "Fire Call";
    public static final String HELP_ME = "me";
    public static final String RESULT_CODE_KEY = "resultcode";
    /**
     * actionDone() keeps the larger of two codes, so the order of these values decides which
     * outcome wins: ERROR (3) beats every success, and SUCCESS_AND_OPEN (2) beats SUCCESS_AND_CALL
     * (1).
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_SUCCESS_AND_CALL = 1;
    public static final int RESULT_CODE_SUCCESS_AND_OPEN = 2;
    public static final int RESULT_CODE_ERROR = 3;
    HH_Lib_IOModule_Helper_V3 ASN_MODULE_HELPER;
    HH_Lib_IOModule_Location ASN_MODULE_LOCATION;
    public Handler handler;
    Context context;
    /**
     * True unless the last constructor turns it off; it decides whether sendSosMessage() starts
     * the SMS thread.
     */
    boolean sendSMS = true;
    List<String> additionalPictures = new ArrayList<>();
    String picturePath;
    String audioPath;
    String help;
    String emergency;
    String reason;
    String person_count;
    String alarmId;
    String locationLatLng, locationProvider;
    boolean isInTestMode;
    /**
     * Server results enter actionDone() as the CALLBACK side, so they are merged with the outcome
     * of the local path.
     */
    private SosServerCommunication.SosDataSendToBackendListener sosDataSendToBackendListener = new SosServerCommunication.SosDataSendToBackendListener() {
        @Override
        public void sosSendBySuccess() {
            actionDone(Who.CALLBACK, RESULT_CODE_SUCCESS);
        }

        @Override
        public void sosSendByError() {
            actionDone(Who.CALLBACK, RESULT_CODE_ERROR);
        }
    };
    private enum Who { THREAD, CALLBACK }
    /**
     * These hold the first reported outcome until the second one arrives; nothing in this class
     * resets them.
     */
    private Who alreadyDone = null;
    private int firstResultCode = -1;
    private AsyncResultListener resultListener = null;

    public SosMessageBuilder(HH_Lib_IOModule_Helper IOModuleHelper, Handler progressBarHandler, Context context, boolean isInTestMode, String picturePath, String audioPath, String locationLatLng, String locationProvider, String emergency, String help, String reason, String person_count) {
        init( IOModuleHelper,  progressBarHandler,  context,  isInTestMode,  picturePath,  audioPath,  locationLatLng,  locationProvider,  emergency,  help,  reason,  person_count, null);
    }

    public SosMessageBuilder(HH_Lib_IOModule_Helper IOModuleHelper, Handler progressBarHandler, Context context, boolean isInTestMode, String picturePath, String audioPath, String locationLatLng, String locationProvider, String emergency, String help, String reason, String person_count, String alarmId) {
        init( IOModuleHelper,  progressBarHandler,  context,  isInTestMode,  picturePath,  audioPath,  locationLatLng,  locationProvider,  emergency,  help,  reason,  person_count, alarmId);
    }

    /**
     * pictures must be non-null, since addAll is called on it; sendSMS and the pictures are set
     * before init(), which does not touch them.
     */
    public SosMessageBuilder(HH_Lib_IOModule_Helper IOModuleHelper, Handler progressBarHandler, Context context, boolean isInTestMode, String picturePath, String audioPath, String locationLatLng, String locationProvider, String emergency, String help, String reason, String person_count, String alarmId, boolean sendSMS, List<String> pictures) {
        this.sendSMS = sendSMS;
        additionalPictures.addAll(pictures);

        init( IOModuleHelper,  progressBarHandler,  context,  isInTestMode,  picturePath,  audioPath,  locationLatLng,  locationProvider,  emergency,  help,  reason,  person_count, alarmId);
    }

    private void init(HH_Lib_IOModule_Helper IOModuleHelper, Handler progressBarHandler, Context context, boolean isInTestMode, String picturePath, String audioPath, String locationLatLng, String locationProvider, String emergency, String help, String reason, String person_count, String alarmId) {
        // A helper module that is not already the V3 type is converted by upgrade(), so the rest
        // of the class works with the V3 API.
        if(IOModuleHelper instanceof HH_Lib_IOModule_Helper_V3) {
            ASN_MODULE_HELPER = ((HH_Lib_IOModule_Helper_V3) IOModuleHelper);
        } else {
            ASN_MODULE_HELPER = HH_Lib_IOModule_Helper_V3.upgrade(IOModuleHelper);
        }
        // The location module is loaded from the context rather than passed in; both SMSSender and
        // the WhatsApp text read it.
        this.ASN_MODULE_LOCATION = (HH_Lib_IOModule_Location) HH_Lib_IOSupervisor.loadModule("location.asn", context);
        this.handler = progressBarHandler;
        this.context = context;
        this.isInTestMode = isInTestMode;
        this.picturePath = picturePath;
        this.audioPath = audioPath;
        this.locationLatLng = locationLatLng;
        this.locationProvider = locationProvider;
        this.emergency = emergency;
        this.help = help;
        this.reason = reason;
        this.person_count = person_count;
        this.alarmId = alarmId;
    }

    /**
     * Falls back to "112" when the helpline resource has no entry for the country code or when any
     * step throws. Otherwise it returns the police number for "Police Call" and the firefighter
     * number for every other value.
     */
    public static String getEmergencyNumber(Context context,String emergency){
        String anruf = "112";
        try {
            JSONObject ice;
            String ISO_LÄNDERCODE = HandHelpApp.tracker.getCountryCode();
            ice = CountryHelper.getJSONObjectFromCountryISO(context, R.raw.helpline, ISO_LÄNDERCODE);

            if (ice != null) {
                if ("Police Call".equals(emergency)) {
                    anruf = ice.getString("police");
                } else {
                    anruf = ice.getString("firefighters");
                }
            }
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": getEmergencyNumber()", e);
            e.printStackTrace();
        }
        return anruf;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
     * call. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-activity context. The method
     * returns false only when starting throws.
     */
    private boolean openEmergencyCall() {
        try {
            String anruf = getEmergencyNumber(context,emergency);
            Intent phoneCallIntent = new Intent(Intent.ACTION_DIAL);
            phoneCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            phoneCallIntent.setData(Uri.parse("tel:" + anruf));
            context.startActivity(phoneCallIntent);
            return true;
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": openEmergencyCall()", e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sendet die Notfallnachricht mit Bildern und Text
     * @param listenerToFinished Listener, der beim Blockieren bzw. beim Senden
     * der Daten reagieren soll
     */
    public void sendSosMessage(AsyncResultListener listenerToFinished) {
        // Stored first, since actionDone() can already finish from the server call below and reads
        // this field when it does.
        resultListener = listenerToFinished;
        boolean isOnline = Utils.isOnline();
        // Starts as true when there is no connection, and a failed server send also sets it. Then
        // none of the three follow-up actions is tried, and the local result is ERROR.
        boolean offlineMessageType = !isOnline;

        if (sendSMS) {//Notfall NUmmer je nach Ressentengruppe ansteuern
            SMSSender smsSender = new SMSSender(context, ASN_MODULE_LOCATION, ASN_MODULE_HELPER, isInTestMode, help, emergency, reason, person_count);
            // The SMS run on their own thread and report nothing to actionDone(), so they do not
            // affect the result code.
            new Thread(smsSender).start();
        }

        try {
            SosServerCommunication.sendSosMessage(this, sosDataSendToBackendListener);
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": sendSosMessage()", e);
            e.printStackTrace();
            // The failure is reported as the CALLBACK result, so together with the local result
            // below it still makes the two calls that actionDone() needs.
            actionDone(Who.CALLBACK, RESULT_CODE_ERROR);
            offlineMessageType = true;
        }

        // The && order means each action is attempted only when online and its option is on; each
        // later step runs only if the earlier ones did not return.
        if (!offlineMessageType && Options.isSkypeVideoCallEnabled.get() && SkypeIntentUtils.initializeSkypeVideoCall(context, Options.helperSkypeId.get())) {
            actionDone(Who.THREAD, RESULT_CODE_SUCCESS_AND_CALL);
            return;
        }


        // The dialer opens only with the emergency numbers option on; getEmergencyNumber() picks
        // police or fire by the emergency type.
        if (!offlineMessageType && Options.isEmergencyNumbersEnabled.get() && openEmergencyCall()) {
            actionDone(Who.THREAD, RESULT_CODE_SUCCESS_AND_CALL);
            return;
        }

        if (!offlineMessageType && Options.isTransferPerWhatsApp() && startWhatsappByIntent()) {
            actionDone(Who.THREAD, RESULT_CODE_SUCCESS_AND_OPEN);
            return;
        }
        // Example: online with no follow-up started gives SUCCESS (0); if the server then reports
        // ERROR (3), actionDone() settles on 3 and opens the dialer.
        if(offlineMessageType) {
            actionDone(Who.THREAD, RESULT_CODE_ERROR);
        } else {
            actionDone(Who.THREAD, RESULT_CODE_SUCCESS);
        }

    }

    /**
     * The first call stores its side and code. A later call takes the larger code and hands it to
     * the listener, opening the dialer first when either code is ERROR. For example, THREAD
     * SUCCESS_AND_CALL (1) with CALLBACK SUCCESS (0) gives 1. synchronized keeps both sides from
     * seeing alreadyDone as null at the same time.
     */
    private synchronized void actionDone(Who who, int resultCode) {
        if (alreadyDone == null) {
            alreadyDone = who;
            firstResultCode = resultCode;
        } else {
            if(resultCode == RESULT_CODE_ERROR || firstResultCode == RESULT_CODE_ERROR) {
                openEmergencyCall();
            }
            int finalResultCode = firstResultCode;
            if(resultCode > finalResultCode) {
                finalResultCode = resultCode;
            }
            createAndSetSosResultBundle(finalResultCode);
        }
    }

    /**
     * With a null listener from sendSosMessage(), the bundle is built but not delivered.
     */
    private void createAndSetSosResultBundle(int finalResultCode) {
        Bundle b = new Bundle();
        b.putInt(RESULT_CODE_KEY, finalResultCode);
        if (resultListener != null) {
            resultListener.onRequestFinished(null, b);
        }
    }

    /**
     * Returns false without starting anything when there is no location link or the template
     * yields empty text; otherwise it returns whether the intent could be started.
     */
    private boolean startWhatsappByIntent() {

        String loc_link = Utils.getLocationLinkString(ASN_MODULE_LOCATION);
        if (TextUtils.isEmpty(loc_link)) {
            return false;
        }


        String whatsapp_text;

        if (this.isInTestMode) {
            whatsapp_text = String.format(HandHelpApp.INSTANCE.getResources().getString(R.string.whatsapp_emergency_test), HandHelpApp.INSTANCE.getString(R.string.app_name), HH_Lib_Vars.getShortMessageFormatedDate(), loc_link);
        } else {
            whatsapp_text = String.format(HandHelpApp.INSTANCE.getResources().getString(R.string.whatsapp_emergency_infos), HandHelpApp.INSTANCE.getString(R.string.app_name), HH_Lib_Vars.getShortMessageFormatedDate(), loc_link);
        }

        if (TextUtils.isEmpty(whatsapp_text)) {
            return false;
        }

        // A stored Skype identifier replaces the call-back number in the text, so only one of the
        // two is appended.
        if (TextUtils.isEmpty(Options.getSkypeIdentifier())) {
            whatsapp_text += getFormatedRecallText();
        } else {
            whatsapp_text += getFormatedSkypeIdText();
        }


        Log.w(TAG, whatsapp_text);
        Intent whatsAppIntent = new Intent();
        whatsAppIntent.setAction(android.content.Intent.ACTION_SEND);
        // setPackage sends the share straight to that one app instead of letting the system offer
        // a choice.
        whatsAppIntent.setPackage("com.whatsapp");
        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, whatsapp_text);
        whatsAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        whatsAppIntent.setType("text/plain");

        return Intents.maybeStartActivity(context, whatsAppIntent);
    }

    private String getFormatedSkypeIdText() {
        String recallText = "";
        String phoneUID = Options.getSkypeIdentifier();
        if (!TextUtils.isEmpty(phoneUID)) {
            recallText += HandHelpApp.INSTANCE.getResources().getString(R.string.whatsapp_skype_id, phoneUID);
        }
        return recallText;
    }


    /**
     * Returns an empty string when no own phone number is stored. The number is formatted for the
     * default locale's country, and when formatting gives null, the raw number is used.
     */
    private String getFormatedRecallText() {
        String phoneNumberNice = "";
        String phoneNumber = Options.getMyPhoneNumber();
        String recallText = "";
        if (phoneNumber != null) {
            String countryIso = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso().toUpperCase();

            if (countryIso != null) {
                phoneNumberNice = PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry());
                // A number that cannot be formatted is given as stored.
                if (phoneNumberNice == null) phoneNumberNice = phoneNumber;
            }
            recallText += HandHelpApp.INSTANCE.getResources().getString(R.string.whatsapp_recall, phoneNumberNice);
        }
        return recallText;
    }

    /**
     * Returns 50 when there is no context, no sticky battery broadcast, or no level or scale.
     * Registering a null receiver only reads the last ACTION_BATTERY_CHANGED broadcast without
     * subscribing to later ones.
     */
    public int getBatteryLevel() {
        if (context == null) {
            return 50;
        }

        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            return 50;
        }
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        if (level == -1 || scale == -1) {
            return 50;
        }

        // Scales the level to a percentage and rounds it, so level 3 with scale 4 gives 75, and
        // level 37 with scale 100 gives 37.
        return Math.round(((float) level / (float) scale) * 100.0f);
    }
}
