/*
 * Checks the user's phone number with blocking network calls, so process must not run on the main
 * thread. It fetches a new key from the backend, sends it as an SMS (or, in dev builds, pushes it
 * through an HTTP gateway), then polls the backend until a phone number is tied to that key. The
 * result is a Bundle with a success flag and the number, read back with wasSuccessFull and
 * getPhoneNumber. Each step catches its own exceptions and reports them through HandHelpApp, so
 * failures show up as a null key or number rather than a throw.
 */
package de.fenrotia.handhelp.api;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.text.TextUtils;

import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.utils.HttpUtils;
import de.ellebex.asyncdroid.ResultProcessor;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import timber.log.Timber;

public class VerifyNumberProcessor extends ResultProcessor
{

    private static final String TAG = "VerifyNumberProcessor";
    public static final String PHONE = "phone";
    public static final String RESULT = "result";

    @Override
    public Bundle process(Bundle args)
    {
        // Without a key there is nothing to send or poll for, so it fails early with an empty
        // number.
        String key = queryNewKey();
        if(key == null)
            return getResult(false, "");

        Timber.d("Key: "+key);

        // Sending is not confirmed; the poll below is the only sign the message arrived.
        sendMessageWithKey(key);

        String number = getPhoneNumberFromBackend(key);
        if(number == null)
            return getResult(false, "");

        return getResult(true, number);
    }

    /**
     * The keys used here are the ones wasSuccessFull and getPhoneNumber read.
     */
    public static Bundle getResult(boolean success, String phone)
    {
        Bundle result = new Bundle();
        result.putBoolean(RESULT, success);
        result.putString(PHONE, phone);
        return result;
    }

    private void sendMessageWithKey(String key)
    {
        // HandHelpApp.isDev returns false, so in this build only the SMS branch runs.
        if(HandHelpApp.isDev())
        {
            try
            {
                HttpClient httpClient = HttpUtils.createHttpClient();

                // The key is appended to the query unescaped, so it must consist of URL-safe
                // characters.
                String url = "http://staging.sms-gateway.example/staging/openapi/v1/key/push?from=DEBUG-Number&message=handhelpv2%20"+key;

                HttpGet httpGet = new HttpGet(url);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                String data = EntityUtils.toString(httpResponse.getEntity());

                Timber.d("Url: "+ url);
                Timber.d("push number result: "+ httpResponse.getStatusLine() + ": " + data);
            }
            catch(Exception e)
            {
                HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG+": sendMessageWithKey()", e);
                e.printStackTrace();
            }
        }
        else
        {
            // The user's number is never sent directly; the poll below asks the backend which
            // number is tied to the key.
            String novalnetNumber = "+490000000000";
            String message = "handhelpv2 "+key;

            SmsManager smsManager = SmsManager.getDefault();
            // With null sent and delivery intents, no result of the send is reported back.
            smsManager.sendTextMessage(PhoneNumberUtils.formatNumber(novalnetNumber), null, message, null, null);


            Timber.d("send SMS: "+message);
        }

    }


    private String getPhoneNumberFromBackend(String key)
    {
        // Up to 60 polls, each after a 2-second sleep, so at least 60 × 2 = 120 seconds pass
        // before null is returned.
        int countDelays = 60;
        while(countDelays > 0)
        {
            try
            {
                // wait 2 seconds between polls
                Thread.sleep(2000);

                HttpClient httpClient = HttpUtils.createHttpClient();
                HttpGet httpGet = new HttpGet(ApiClient.BASEPATH + "/key/"+key);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                String data = EntityUtils.toString(httpResponse.getEntity());

                StatusLine status = httpResponse.getStatusLine();

                // A non-200 reply, an empty phone or an exception each use up one poll, and the
                // loop continues.
                if(status.getStatusCode() != 200)
                {
                    Timber.d("error: "+data);
                }
                else
                {
                    Timber.d("PhoneNumberRequest: "+data);

                    JSONObject json = new JSONObject(data);
                    // getString throws when the field is missing, and the catch treats that like
                    // any other failed poll.
                    String phone = json.getString(PHONE);

                    if(! TextUtils.isEmpty(phone))
                        return phone;
                }
            }
            catch(Exception e)
            {
                HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG+": getPhoneNumberFromBackend()", e);
                e.printStackTrace();
            }
            countDelays--;
        }

        return null;
    }

    private String queryNewKey()
    {
        // Three attempts; a network error or a missing key field moves on to the next one, and
        // null is returned after the third failure.
        int tries = 3;
        while(tries > 0)
        {
            try
            {
                HttpClient httpClient = HttpUtils.createHttpClient();
                HttpPost httpPost = new HttpPost(ApiClient.BASEPATH + "/key");
                HttpResponse httpResponse = httpClient.execute(httpPost);

                String data = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json = new JSONObject(data);

                return json.getString("key");
            }
            catch(Exception e)
            {
                HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG+": queryNewKey()", e);
                e.printStackTrace();
            }
            finally
            {
                tries--;
            }
        }

        return null;
    }

    public static boolean wasSuccessFull(Bundle result)
    {
        // Bundle.getBoolean returns false when the key is absent.
        return result.getBoolean(RESULT);
    }

    public static String getPhoneNumber(Bundle result)
    {
        return result.getString(PHONE);
    }
}
