/*
 * Builds an emergency alarm from a SosMessageBuilder, the stored medical card, app options and the
 * location tracker, packs the message's picture and audio files into one zip, and posts both
 * through the emergency API client. sendSosMessage drives the whole flow: it fills one JSONObject
 * field by field, asks getChannels and getHelpers for the nested parts, tries to resolve a street
 * address, builds the zip and then hands off to sendSosDataToServer. The caller learns the outcome
 * only through SosDataSendToBackendListener, called either directly on an early failure or through
 * DataCallback once the Retrofit call completes.
 */
package de.fenrotia.handhelp.sos;

import android.content.res.Resources;
import android.location.Address;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_Vars;
import de.fenrotia.handhelp.HH_Lib_ZipCompressor;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.api.EmergencyClientManager;
import de.fenrotia.handhelp.app.FeatureToggles;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Medinfo_V2;
import de.fenrotia.handhelp.model.Helper;
import de.fenrotia.handhelp.utils.DateUtils;
import de.fenrotia.handhelp.utils.Options;
import de.fenrotia.handhelp.utils.PlayStoreBillingHandler;
import de.fenrotia.handhelp.utils.SecurityPercentageUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import timber.log.Timber;

public class SosServerCommunication {

    /**
     * Shared static that is reassigned at the start of every sendSosMessage call and read later in
     * that same call for the salutation strings.
     */
    static Resources resources;
    private static final String TAG = SosServerCommunication.class.getSimpleName();

    /**
     * send all information together with the zipped attachments to the server
     *
     */
    public static void sendSosMessage(SosMessageBuilder sosMessage, SosDataSendToBackendListener listener) throws JSONException {

        // This must run before the salutation lookup below, which reads resources rather than the
        // app instance.
        resources = HandHelpApp.INSTANCE.getResources();


        // The card supplies the name, address and medical fields; nationality is dereferenced
        // below, so the loaded card must have one set.
        HH_Lib_IOModule_Medinfo_V2 Medcard = (HH_Lib_IOModule_Medinfo_V2) HH_Lib_IOSupervisor.loadModule("medinfo.asn", sosMessage.context);

        // JSON creation
    	JSONObject jsonNormal = new JSONObject();

        jsonNormal.put("platform", "android");

        // A non-empty alarmId from the builder is reused and flagged with deferredAttachment true;
        // a null or empty one is replaced by a fresh random UUID, flagged false.
        if(sosMessage.alarmId != null && !TextUtils.isEmpty(sosMessage.alarmId)){
            jsonNormal.put("alarmId", sosMessage.alarmId);
            jsonNormal.put("deferredAttachment", true);
        } else {
            jsonNormal.put("alarmId", UUID.randomUUID().toString());
            jsonNormal.put("deferredAttachment", false);
        }

        jsonNormal.put("aboSignature", Options.getAboSignature());
        jsonNormal.put("aboData", Options.getAboPurchasedData());
        jsonNormal.put("buildBuildType", "release");
        jsonNormal.put("buildBuildFlavor", "normalHandhelp");
        jsonNormal.put("buildVersionCode", 40000760);
        jsonNormal.put("buildVersionName", "2.5.8");
        jsonNormal.put("testMode", sosMessage.isInTestMode);
        // The language code is upper-cased with a fixed US locale, so "de" becomes "DE" whatever
        // the device locale's casing rules are.
        jsonNormal.put("country", Locale.getDefault().getLanguage().toUpperCase(Locale.US));
        jsonNormal.put("subject", sosMessage.help);
        jsonNormal.put("product", FeatureToggles.BACKEND_PRODUCT);
        jsonNormal.put("channels", getChannels(sosMessage));
        jsonNormal.put("helper", getHelpers(sosMessage));
        jsonNormal.put("date", DateUtils.getCurrentTimeAsCustomFormat());

        // A location carried by the builder takes precedence; the tracker's current location and
        // provider are only the fallback.
        if(sosMessage.locationLatLng != null) {
            jsonNormal.put("location", sosMessage.locationLatLng);
            jsonNormal.put("locationProvider", sosMessage.locationProvider);
        } else {
            jsonNormal.put("location", HandHelpApp.tracker.getCurrentLocationString());
            jsonNormal.put("locationProvider", HandHelpApp.tracker.getLocationProvider());
        }

        jsonNormal.put("mobile", Options.getMyPhoneNumber());
        jsonNormal.put("security", SecurityPercentageUtils.getSecurityPercentage());
        jsonNormal.put("battery", sosMessage.getBatteryLevel());
        jsonNormal.put("firstname", Medcard.first_name);
        jsonNormal.put("lastname", Medcard.last_name);

        // A null count counts as empty, so the default person text applies to it too.
        String persons = replaceSpecialCharacter( sosMessage.person_count == null ? "" : sosMessage.person_count );
        // For example, "&auml;" becomes "ä" and is sent as is, while null or "" falls back to the
        // one-person resource string.
        if( persons.isEmpty() )
            jsonNormal.put("persons", HandHelpApp.INSTANCE.getString(R.string.chooser_one_person));
        else
            jsonNormal.put("persons", persons );

        // The same holds for reason: a null reason gets the default.
        String reason = replaceSpecialCharacter( sosMessage.reason == null ? "" : sosMessage.reason );
        // Same pattern as persons: after entity replacement, an empty value falls back to the
        // medical-disease reason string.
        if( reason.isEmpty() )
            jsonNormal.put("what", HandHelpApp.INSTANCE.getString(R.string.chooser_reason_medic_disease));
        else
            jsonNormal.put("what", reason );

        jsonNormal.put("email", Medcard.email);

        // Any gender value other than MALE, including an unset one, maps to the female salutation.
        if (Medcard.gender == HH_Lib_IOModule_Medinfo_V2.MALE) {
            jsonNormal.put("salutation", resources.getString(R.string.action_settings_valuefield_gender_male));
        } else {
            jsonNormal.put("salutation", resources.getString(R.string.action_settings_valuefield_gender_female));
        }

        jsonNormal.put("birthdate", Medcard.birthday);

        // The display name follows the device locale, so the two-letter code is sent alongside it
        // as a locale-independent value.
        jsonNormal.put("nationality", Medcard.nationality.getDisplayCountry ());

        jsonNormal.put("nationalityCountryCode", Medcard.nationality.getCountry ());

        jsonNormal.put("healthInsurance", Medcard.insurance);
        jsonNormal.put("insuranceNumber", Medcard.insurance_number);

        jsonNormal.put("privateStreet", Medcard.private_address_street);
        jsonNormal.put("privateHouseNumber", Medcard.private_address_street_nr);
        jsonNormal.put("privateZip", Medcard.private_address_postal_code);
        jsonNormal.put("privateCity", Medcard.private_address_city);
        jsonNormal.put("privateCountry", Medcard.private_address_country);
        jsonNormal.put("privateBuilding", Medcard.private_address_building);
        jsonNormal.put("privateFloor", Medcard.private_address_floor);

        jsonNormal.put("workStreet", Medcard.work_address_street);
        jsonNormal.put("workHouseNumber", Medcard.work_address_street_nr);
        jsonNormal.put("workZip", Medcard.work_address_postal_code);
        jsonNormal.put("workCity", Medcard.work_address_city);
        jsonNormal.put("workCountry", Medcard.work_address_country);
        jsonNormal.put("workBuilding", Medcard.work_address_building);
        jsonNormal.put("workFloor", Medcard.work_address_floor);
        jsonNormal.put("workCompany", Medcard.work_company_name);

        jsonNormal.put("additionalStreet", Medcard.additional_address_street);
        jsonNormal.put("additionalHouseNumber", Medcard.additional_address_street_nr);
        jsonNormal.put("additionalZip", Medcard.additional_address_postal_code);
        jsonNormal.put("additionalCity", Medcard.additional_address_city);
        jsonNormal.put("additionalCountry", Medcard.additional_address_country);
        jsonNormal.put("additionalBuilding", Medcard.additional_address_building);
        jsonNormal.put("additionalFloor", Medcard.additional_address_floor);
        jsonNormal.put("additionalCompany", Medcard.additional_company_name);

        jsonNormal.put("bloodType", Medcard.bloodType);
        jsonNormal.put("rhFactor", Medcard.rhesus);
        // Each list field is flattened by joinArray into one comma-separated string; a null or
        // empty array becomes "".
        jsonNormal.put("disabilities", joinArray(Medcard.disability));
        jsonNormal.put("otherObstacles", joinArray(Medcard.more_disability));
        jsonNormal.put("diseases", joinArray(Medcard.disease));
        jsonNormal.put("allergies", joinArray(Medcard.allergy));
        jsonNormal.put("essentialDrugs", joinArray(Medcard.medical));
        jsonNormal.put("hearingPass", Medcard.hearing);
        jsonNormal.put("spectacleWearers", Medcard.spectacle);
        jsonNormal.put("livingWill", Medcard.livingWill);
        jsonNormal.put("organDonorCard", Medcard.organDonorCard);
        jsonNormal.put("implants", Medcard.implants);
        jsonNormal.put("careLevel",Medcard.careLevel);
        jsonNormal.put("pregnant", Medcard.pregnant);
        jsonNormal.put("bodySize", Medcard.bodySize);
        jsonNormal.put("bodyWeight", Medcard.bodyWeight);
        jsonNormal.put("doorKey", Medcard.doorKeyOrCode);

        jsonNormal.put("skypeId", Options.getSkypeIdentifier());
        jsonNormal.put("facetimeId", "");

        // The address lookup is best-effort: failing it only drops the myLocation fields, unless
        // no location is known either.
        Address mAddress = null;
        try {
            int maxTries = 3;
            int tries = 0;
            // The loop stops at the first non-null address or after the third attempt; an
            // exception is logged and counts as a failed attempt.
            while (tries < maxTries && mAddress == null) {
                try {
                    mAddress = HandHelpApp.tracker.getAddress();
                }
                catch(Exception ex){
                    HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": sendSosMessage()", ex);
                }
                tries++;
            }
            if (mAddress != null) {
                jsonNormal.put("myLocationZipCode", mAddress.getPostalCode());
                jsonNormal.put("myLocationCountry", mAddress.getCountryCode());
                StringBuilder addressString = new StringBuilder();
                // getMaxAddressLineIndex is inclusive, hence <=, and it is -1 when there are no
                // lines, which leaves an empty string; each line ends with a newline.
                for (int n = 0; n <= mAddress.getMaxAddressLineIndex(); n++) {
                    try {
                        addressString.append(mAddress.getAddressLine(n)).append("\n");
                    } catch (IllegalArgumentException iae) {
                        HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": sendSosMessage()", iae);
                    }
                }
                jsonNormal.put("myLocationAddress", addressString.toString());
            }
            else {
                // neither an address nor a location is known: nothing is sent
                if (HandHelpApp.tracker.getCurrentLocation() == null) {
                    // Returning here skips the zip and the upload, so the listener's error call is
                    // the only result the caller gets.
                    if (listener != null) listener.sosSendByError();
                    return;
                }
            }
            
        } catch (Exception e) {
            // Any other failure in the address block is logged, and the alarm is still sent,
            // without the myLocation fields.
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": sendSosMessage()", e);
            e.printStackTrace();
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": getAddress(): not a real crash.\nunable to send the sos", e);
        }

        // Files are zipped in this order: the main picture if present, then the audio file, then
        // any additional pictures.
        ArrayList<String> filesToZip = new ArrayList<String>();

        if(sosMessage.picturePath != null) filesToZip.add(sosMessage.picturePath);

        filesToZip.add(sosMessage.audioPath);

        // additionalPictures is read without a null check, so the builder must supply at least an
        // empty list.
        if(!sosMessage.additionalPictures.isEmpty()) {
            filesToZip.addAll(sosMessage.additionalPictures);
        }

        //Produce one file
        HH_Lib_ZipCompressor zipCompressor = new HH_Lib_ZipCompressor(sosMessage.context, filesToZip.toArray(new String[filesToZip.size()]),HH_Lib_Vars.getExternalAppPath() + "Notfalldaten.zip");
        zipCompressor.zip();

        // This path string must match the compressor's output path above, or the upload would
        // point at a different file.
        File zip = new File(HH_Lib_Vars.getExternalAppPath() + "Notfalldaten.zip");

        try {
            // This only starts the asynchronous Retrofit call, so the "Sent alarm" log line means
            // the request was handed off, not confirmed by the server.
            sendSosDataToServer(jsonNormal, zip, listener);
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": Sent alarm from the app", null);
        }
        catch (Exception e) {
            // Exceptions from JSON printing, URL encoding or creating the request land here and
            // are reported to the listener as an error.
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": Error while sending alarm from the app", e);
            e.printStackTrace();
            if (listener != null)
                listener.sosSendByError();
        }
    }
	
	/**
	 * Replaces only the six HTML entities for umlauts, so "M&uuml;ller" becomes "Müller" and any
	 * other entity stays untouched; the input must not be null.
	 */
	private static String replaceSpecialCharacter(String str) {
		str = str.replace("&auml;", "ä");
		str = str.replace("&ouml;", "ö");
		str = str.replace("&uuml;", "ü");
		str = str.replace("&Auml;", "Ä");
		str = str.replace("&Ouml;", "Ö");
		str = str.replace("&Uuml;", "Ü");
		return str;
	}
	
	/**
	 * help to join many string with , between the string
	 */
    private static String joinArray(String[] r){

        // Each element is followed by ", " and the final two characters are cut off, so {"a","b"}
        // builds "a, b, " and returns "a, b"; a null element appears as "null".
        StringBuilder sb = new StringBuilder();

        if (r!=null && r.length>0){

            for (String s : r) {
                sb.append(s).append(", ");
            }

            return sb.subSequence(0, sb.length() - 2).toString();
        }else{
            return "";
        }
    }

    /**
     * Builds the channel flags; callHelpers exists only when the autocall toggle is on, and sms is
     * always false.
     */
    private static JSONObject getChannels(SosMessageBuilder sosMessage) throws JSONException {
        JSONObject channels = new JSONObject();

        channels.put("emergencyCentral", Options.isTransferToEmergencyCentrals());
        if(FeatureToggles.AUTOCALL_HELPERS){
            channels.put("callHelpers", Options.isAutoEmergencyCalls());
        }
        channels.put("email", Options.isTransferPerMail());
        channels.put("facebook", Options.isTransferToFacebook());
        // Only the exact string "Police Call" selects police; any other value, including null,
        // selects firefighters, so exactly one of the two flags is true.
        boolean isPolice = "Police Call".equals(sosMessage.emergency);
        channels.put("firefighters", !isPolice);
        channels.put("police", isPolice);
        channels.put("sms", false);

        return channels;
    }

    /**
     * Add as Helper: ICEs, interpreter and, for the life-care version, police and fire
     */
    private static JSONArray getHelpers(SosMessageBuilder sosMessage) throws JSONException {
        // Resolved from Koin on every call, although it is queried only inside the life-care
        // branch below.
        PlayStoreBillingHandler billingHandler = KoinJavaComponent.get(PlayStoreBillingHandler.class);
        JSONArray helperArray = new JSONArray();

        // The ICE list needs both mail transfer and the send-to-ICEs option; it replaces the empty
        // array, so it must come before any put below.
        if(Options.isTransferPerMail()){
            if (Options.isSendToICEs())
                helperArray = sosMessage.ASN_MODULE_HELPER.createHelpersArray();
        }

        // The interpreter is appended after any ICEs when its option is on and one is stored.
        if (Options.isSendToInterpreter() && sosMessage.ASN_MODULE_HELPER.interpreter != null) {
            helperArray.put(sosMessage.ASN_MODULE_HELPER.interpreter.toJson());
        }

        // The && chain short-circuits, so blockingFirst, which blocks the calling thread until the
        // subscription observable emits, runs only for life-care builds outside test mode.
        if (FeatureToggles.productFlavor == FeatureToggles.ProductFlavor.LIFE_CARE
                && !sosMessage.isInTestMode // not in test mode
                && billingHandler.getHasSubscriptionObservable().blockingFirst() // pro customer
                && Options.isEmergencyNumbersEnabled.get() ) { // emergency toggle enabled

            // Police and firefighter entries are each added only if stored, and both are marked
            // includePersonal true.
            Helper police = sosMessage.ASN_MODULE_HELPER.getHelper("HELPER_POLICE");
            if (police != null) {
                JSONObject policeJson = police.toJson();
                policeJson.put("includePersonal", true);
                helperArray.put(policeJson);
            }

            Helper fire = sosMessage.ASN_MODULE_HELPER.getHelper("HELPER_FIREFIGHTER");
            if (fire != null) {
                JSONObject fireJson = fire.toJson();
                fireJson.put("includePersonal", true);
                helperArray.put(fireJson);
            }
        }

        return helperArray;
    }

    public static void sendSosDataToServer(JSONObject jsonNormal, File zipfile, SosDataSendToBackendListener listener) throws JSONException, UnsupportedEncodingException {
        // Logs the JSON pretty-printed with an indent of 4 and URL-encoded as UTF-8; a failure
        // here throws before any request is made.
        Timber.d("Json: " + URLEncoder.encode(jsonNormal.toString(4),"utf-8"));
        // The archive is sent as an application/zip part; the JSON goes as a plain string, with an
        // empty token string.
        TypedFile media = new TypedFile("application/zip", zipfile);
        final String idTokenPlain = "";
        EmergencyClientManager.getApiClient().sendEmergencyData(jsonNormal.toString(), media, idTokenPlain, new DataCallback(listener));
    }
	
    /**
     * callback interface to report error / success
     */
    public interface SosDataSendToBackendListener {
		void sosSendBySuccess();
		/**
		 * Called by DataCallback on failure and by sendSosMessage directly on an early exit or an
		 * exception.
		 */
		void sosSendByError();
	}

    public static class SosPostBody {
        public JSONObject json;
        public FileBody fileBody;
        public String receipt;

        public SosPostBody(JSONObject json, FileBody fileBody, String receipt) {
            this.json = json;
            this.fileBody = fileBody;
            this.receipt = receipt;
        }
    }

    // region Retrofit Callback

    public static class DataCallback implements Callback<JsonObject> {

        /**
         * May be null; both callbacks check it, so a send without a listener reports nothing.
         */
        private final SosDataSendToBackendListener sosDataSendToBackendListener;

        public DataCallback(SosDataSendToBackendListener sosDataSendToBackendListener) {
            this.sosDataSendToBackendListener = sosDataSendToBackendListener;
        }

        @Override
        public void success(JsonObject data, Response response) {
            if (sosDataSendToBackendListener != null)
                sosDataSendToBackendListener.sosSendBySuccess();
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            if (sosDataSendToBackendListener != null)
                sosDataSendToBackendListener.sosSendByError();
        }
    }

    // endregion
}
