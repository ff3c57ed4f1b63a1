/*
 * Robolectric tests that build a SosMessageBuilder directly from the stored helper module, the
 * tracker's current location string and provider, the police and help-me constants, a reason text
 * and a person text. The result bundle from the callback is stored in result and polled with
 * waitFor. A successful run must give the success-and-open code, three texts in a fixed order, and
 * one new backend alarm with matching alarm.json fields and a non-empty attachment.zip. With no
 * active network the result code must be the error code.
 */
package de.fenrotia.handhelp.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.HH_Lib_IOModule_Helper;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.SentSms;
import de.fenrotia.handhelp.app.HandHelpApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

public class SosMessageBuilderTest extends AppTest {

    /**
     * Stays null until the send callback sets it; tests read the result code from the bundle it
     * holds.
     */
    private final AtomicReference<Bundle> result = new AtomicReference<>();

    @Before
    public void registeredUserWithAFix() {
        saveRegisteredUser();
        // The fix fed here is what getCurrentLocationString returns in sendAlarm, and the texts
        // and alarm.json are expected to carry it.
        feedLocationFix(50.11, 8.68);
    }

    private void sendAlarm() {
        HH_Lib_IOModule_Helper helper = (HH_Lib_IOModule_Helper) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.HELPER, HandHelpApp.INSTANCE);
        // The builder is created once per call and the result arrives only through the callback
        // passed to sendSosMessage.
        new SosMessageBuilder(helper, null, HandHelpApp.INSTANCE, false, null, null,
                HandHelpApp.tracker.getCurrentLocationString(), HandHelpApp.tracker.getLocationProvider(),
                SosMessageBuilder.EMERGENCY_POLICE, SosMessageBuilder.HELP_ME, "Burglary - Intruder in the house", "2 persons")
                .sendSosMessage((request, bundle) -> result.set(bundle));
    }

    @Test
    public void alarmTextsTheHelpersAndReachesTheBackend() throws Exception {
        int storedBefore = backend.storedAlarms().size();

        sendAlarm();
        // Waits for both the callback and at least three texts, since either can finish first.
        waitFor(() -> result.get() != null && SentSms.texts.size() >= 3);

        assertEquals(SosMessageBuilder.RESULT_CODE_SUCCESS_AND_OPEN, result.get().getInt(SosMessageBuilder.RESULT_CODE_KEY));
        // The three texts are checked in order by their number prefixes; only the one at index 1
        // is checked for the reason and location.
        assertTrue(SentSms.texts.get(0).startsWith("+4915100000009: "));
        assertTrue(SentSms.texts.get(1).startsWith("+4915100000001: "));
        assertTrue(SentSms.texts.get(2).startsWith("+4915100000002: "));
        assertTrue(SentSms.texts.get(1).contains("Burglary - Intruder in the house"));
        assertTrue(SentSms.texts.get(1).contains("50.11,8.68"));

        assertEquals(storedBefore + 1, backend.storedAlarms().size());
        File stored = backend.storedAlarms().get(storedBefore);
        JSONObject alarm = new JSONObject(new String(Files.readAllBytes(new File(stored, "alarm.json").toPath())));
        assertEquals("Burglary - Intruder in the house", alarm.getString("what"));
        assertEquals("2 persons", alarm.getString("persons"));
        assertEquals("50.11,8.68", alarm.getString("location"));
        assertEquals("Anna", alarm.getString("firstname"));
        // The attachment only has to be non-empty; its contents are not checked.
        assertTrue(new File(stored, "attachment.zip").length() > 0);
    }

    @Test
    public void offlineAlarmEndsWithTheErrorCode() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) HandHelpApp.INSTANCE.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity manager reports the device as offline for
        // the send.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        sendAlarm();
        waitFor(() -> result.get() != null);

        assertEquals(SosMessageBuilder.RESULT_CODE_ERROR, result.get().getInt(SosMessageBuilder.RESULT_CODE_KEY));
    }
}
