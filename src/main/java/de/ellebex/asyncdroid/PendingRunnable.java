/*
 * Runs the PendingRequest carried in the intent extra with the given context, and puts it back in
 * the persistent queue through the shared PendingRequestSQLHelper when its processor returns
 * RESULT_CODE_ERROR. A thrown exception is only printed, so that request is not queued again.
 */
package de.ellebex.asyncdroid;

import android.content.Context;
import android.content.Intent;

public class PendingRunnable implements Runnable {

    Context mContext;
    Intent intent;

    public PendingRunnable(final Context context, final Intent intent) {
        this.mContext = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        final PendingRequest request = intent.getParcelableExtra(AsyncManager.INTENT_EXTRA_REQUEST);
        try {
            final int state = request.getPendingProcessor().startProcessing(mContext, request.getArguments());
            if (state == PendingProcessor.RESULT_CODE_ERROR) {
                PendingRequestSQLHelper.getInstance(mContext).add(request);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
