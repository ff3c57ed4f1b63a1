package de.fenrotia.handhelp.sos;

import android.os.Bundle;

import de.fenrotia.handhelp.HH_Lib_IOModule_Helper;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.ellebex.asyncdroid.ResultProcessor;

import timber.log.Timber;

/**
 * Background entry point that rebuilds a SosMessageBuilder from a Bundle made by generateArgs.
 */
public class SosAsyncProcessor extends ResultProcessor {

    private final static String TAG = "SosAsyncProcessor";
    public SosAsyncProcessor() {
    }

    /**
     * Each value is stored under the name of its parameter. process() reads the values back by
     * these keys, so both sides must keep the same keys.
     */
    public static Bundle generateArgs(boolean isInTestMode, String picturePath, String audioPath, String locationLatLng, String locationProvider, String emergency, String help, String reason, String person_count) {
        Bundle b = new Bundle();
        b.putBoolean("isInTestMode", isInTestMode);
        b.putString("picturePath", picturePath);
        b.putString("audioPath", audioPath);
        b.putString("locationLatLng", locationLatLng);
        b.putString("locationProvider", locationProvider);
        b.putString("emergency", emergency);
        b.putString("help", help);
        b.putString("reason", reason);
        b.putString("person_count", person_count);
        return b;
    }

    @Override
    public Bundle process(Bundle bundle) {
        Timber.d("start Process");
        HH_Lib_IOModule_Helper ASN_MODULE_HELPER = (HH_Lib_IOModule_Helper) HH_Lib_IOSupervisor.loadModule("helper.asn", getContext());
        boolean isInTestMode = bundle.getBoolean("isInTestMode");
        String picturePath = bundle.getString("picturePath");
        String audioPath = bundle.getString("audioPath");
        String locationLatLng = bundle.getString("locationLatLng");
        String locationProvider = bundle.getString("locationProvider");
        String emergency = bundle.getString("emergency");
        String help = bundle.getString("help");
        String reason = bundle.getString("reason");
        String person_count = bundle.getString("person_count");
        // Builds and sends the message; the progress handler is null and no listener waits for the
        // result codes.
        SosMessageBuilder sos = new SosMessageBuilder(ASN_MODULE_HELPER, null, getContext(), isInTestMode, picturePath, audioPath, locationLatLng, locationProvider, emergency, help, reason, person_count);
        sos.sendSosMessage(null);
        // Always returns null, so no result bundle reaches the caller.
        return null;
    }

}
