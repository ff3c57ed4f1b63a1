/*
 * Runs one ResultRequest on a worker thread, reading the request and its result receiver from the
 * intent extras that AsyncManager.execute sets, then starting the request's processor with the
 * service as context.
 */
package de.ellebex.asyncdroid;

import android.content.Intent;
import android.os.ResultReceiver;

public class IntentRunnable implements Runnable {

    AsyncService mContext; 
    Intent intent;

    public IntentRunnable(AsyncService context, Intent intent) {
        this.intent = intent;
        this.mContext = context;

    }

    @Override
    public void run() {
        // A missing request extra throws inside the try below; the catch only prints the trace and
        // sends nothing to the receiver.
        final ResultRequest request = intent.getParcelableExtra(AsyncManager.INTENT_EXTRA_REQUEST);
        final ResultReceiver resultReceiver = intent.getParcelableExtra(AsyncManager.INTENT_EXTRA_RECEIVER);

        try {
            ResultProcessor processor = request.getRequestProcessor();
            processor.setResultReceiver(resultReceiver);
            processor.startProcessing(mContext, request.getArguments());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
