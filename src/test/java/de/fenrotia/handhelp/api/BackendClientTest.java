/*
 * Exercises the app's Retrofit clients against the backend object the tests inherit: the
 * registration key flow, an emergency upload with a JSON body and a zip attachment, and a number
 * check that sends an SMS and then waits for the backend to see it. Callback-style calls are made
 * blocking by storing the answer in an AtomicReference and polling it with waitFor.
 */
package de.fenrotia.handhelp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;

import de.ellebex.asyncdroid.AsyncResultListener;
import de.ellebex.asyncdroid.ResultRequest;
import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.SentSms;
import de.fenrotia.handhelp.api.response.StatusResponse;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.sos.SosService;
import de.fenrotia.handhelp.utils.HttpUtils;

import org.apache.http.auth.AuthScope;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipOutputStream;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class BackendClientTest extends AppTest {

    /**
     * Runs one callback-style request and blocks until either callback has fired. A failure is
     * stored as a fresh StatusResponse, so the wait still ends and the caller's check of ok
     * decides the outcome.
     */
    private static StatusResponse call(java.util.function.Consumer<Callback<StatusResponse>> request) throws Exception {
        AtomicReference<StatusResponse> answer = new AtomicReference<>();
        request.accept(new Callback<StatusResponse>() {
            @Override
            public void success(StatusResponse statusResponse, Response response) {
                answer.set(statusResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                answer.set(new StatusResponse());
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void registrationKeyIsIssuedAndOnlyThatKeyIsAccepted() throws Exception {
        String phone = "+4915100000042";
        ApiService api = ApiClient.getService();

        assertTrue(call(cb -> api.phoneRegistrationKey(phone, "DE", cb)).ok);
        String key = backend.issuedKey(phone);
        assertNotNull(key);

        // Picks a key that surely differs from the issued one: 111111 when the issued key is
        // 000000, otherwise 000000.
        String wrongKey = key.equals("000000") ? "111111" : "000000";
        assertFalse(call(cb -> api.registerValidation(null, phone, wrongKey, cb)).ok);
        assertTrue(call(cb -> api.registerValidation(null, phone, key, cb)).ok);
    }

    @Test
    public void emergencyUploadArrivesWithItsJsonAndZip() throws Exception {
        File zip = File.createTempFile("alarm", ".zip");
        // Writes an empty but valid zip, so the stored attachment.zip can be compared with it by
        // length.
        new ZipOutputStream(Files.newOutputStream(zip.toPath())).close();
        // The backend may already hold alarms from earlier calls, so the new upload is looked up
        // at this index.
        int storedBefore = backend.storedAlarms().size();
        AtomicReference<Boolean> done = new AtomicReference<>();

        EmergencyClientManager.getApiClient().sendEmergencyData("{\"what\":\"Fire\"}", new TypedFile("application/zip", zip), "",
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        done.set(true);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        done.set(false);
                    }
                });
        waitFor(() -> done.get() != null);

        assertTrue(done.get());
        File stored = backend.storedAlarms().get(storedBefore);
        assertEquals("{\"what\":\"Fire\"}", new String(Files.readAllBytes(new File(stored, "alarm.json").toPath())));
        assertEquals(zip.length(), new File(stored, "attachment.zip").length());
    }

    /**
     * Filled by the listener when the verification request ends; waitFor polls it until it is
     * non-null.
     */
    private final AtomicReference<Bundle> result = new AtomicReference<>();
    /** The async manager holds its listeners weakly, as it holds the screens that are listeners. */
    private final AsyncResultListener listener = (request, bundle) -> result.set(bundle);

    @Test
    public void phoneNumberIsVerifiedByTheKeySms() throws Exception {
        // Robolectric records started services without running them, so the test builds SosService
        // from the recorded intent and calls onStartCommand itself.
        HandHelpApp.sosAsyncManager.execute(new ResultRequest(VerifyNumberProcessor.class, 42, null), listener);
        Intent started = shadowOf(HandHelpApp.INSTANCE).getNextStartedService();
        Robolectric.buildService(SosService.class, started).create().startCommand(0, 1);

        // SentSms records single-part texts and joined multipart texts, so an empty list means no
        // SMS has gone out yet.
        waitFor(() -> !SentSms.texts.isEmpty());
        String sms = SentSms.texts.get(0);
        assertTrue(sms.contains("handhelpv2 "));
        // The backend gets everything from the marker "handhelpv2 " onward, as if it arrived from
        // +4915100000077. That sender number is what the processor then reports as verified.
        backend.smsReceived("+4915100000077", sms.substring(sms.indexOf("handhelpv2 ")));
        waitFor(() -> result.get() != null);

        assertTrue(VerifyNumberProcessor.wasSuccessFull(result.get()));
        assertEquals("+4915100000077", VerifyNumberProcessor.getPhoneNumber(result.get()));
        // The key polling's credentials are offered to the backend alone, not to the SMS gateway.
        assertNull(HttpUtils.createHttpClient().getCredentialsProvider().getCredentials(new AuthScope("staging.sms-gateway.example", 80)));
    }
}
