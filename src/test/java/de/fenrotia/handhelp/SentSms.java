package de.fenrotia.handhelp;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Robolectric's SmsManager, keeping every text sent ("number: text") instead of the last one. */
@Implements(SmsManager.class)
public class SentSms extends ShadowSmsManager {

    public static final List<String> texts = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    @Override
    protected void sendTextMessage(String destinationAddress, String scAddress, String text,
                                   PendingIntent sentIntent, PendingIntent deliveryIntent) {
        super.sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent);
        texts.add(destinationAddress + ": " + text);
    }
}
