package de.fenrotia.handhelp;

import android.app.PendingIntent;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Robolectric's SmsManager, keeping every text sent ("number: text", parts joined) instead of the last one. */
@Implements(SmsManager.class)
public class SentSms extends ShadowSmsManager {

    /**
     * Static and synchronized because services send from background threads and every SmsManager
     * shadow adds to the same list; tests read entries by index in send order.
     */
    public static final List<String> texts = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    @Override
    protected void sendTextMessage(String destinationAddress, String scAddress, String text,
                                   PendingIntent sentIntent, PendingIntent deliveryIntent) {
        // The parent still records the message, so Robolectric's own last-sent checks keep
        // working.
        super.sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent);
        // As on a phone, a text longer than one SMS is refused here and never arrives.
        if (SmsMessage.calculateLength(text, false)[0] == 1) {
            texts.add(destinationAddress + ": " + text);
        }
    }

    /** Splits as a phone does; Robolectric has no SMS service that the framework's own split asks. */
    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        return SmsMessage.fragmentText(text);
    }

    @Implementation
    @Override
    protected void sendMultipartTextMessage(String destinationAddress, String scAddress, ArrayList<String> parts,
                                            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        super.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
        // Parts are joined with no separator, so the entry reads as the text before divideMessage
        // split it.
        texts.add(destinationAddress + ": " + String.join("", parts));
    }
}
