package de.ellebex.asyncdroid;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Base class for asynchronous processing classes.
 */
public abstract class ResultProcessor {

    /**
     * Codes passed to the ResultReceiver; progress uses -2 so it cannot be confused with finish or
     * error.
     */
    public static final int RESULT_CODE_ERROR = -1;
    public static final int RESULT_CODE_FINISHED = 0;
    public static final int RESULT_CODE_PROGRESS = -2;

    protected Bundle arguments;
    protected Context mContext;
    private ResultReceiver receiver;
    transient boolean isDestroyed = false;

    final void setResultReceiver(final ResultReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * The processor is registered with the service only while process runs. The result of process
     * is sent with RESULT_CODE_FINISHED; if process throws, an empty bundle is sent with
     * RESULT_CODE_ERROR so the request still ends, and the exception is passed on.
     */
    final void startProcessing(final AsyncService service, final Bundle args) {
        mContext = service;
        service.registerResultProcessor(this);
        arguments = args;
        try {
            publishFinish(RESULT_CODE_FINISHED, process(args));
        } catch (final RuntimeException e) {
            publishFinish(RESULT_CODE_ERROR, new Bundle());
            throw e;
        } finally {
            service.unregisterResultProcessor(this);
        }
    }

    /**
     * Do the background processing here.
     *
     * @param arguments the arguments given to the callee
     * @return The return value of this method will be sent to the result receiver.
     */
    public abstract Bundle process(final Bundle arguments);

    /**
     * @return the Context this processor was started with
     */
    public Context getContext() {
        return mContext;
    }


    /**
     * Publish current progress to the result receiver.
     *
     * @param values the current progress
     */
    public void publishProgress(final Bundle values) {
        // Requires setResultReceiver to have been called first, otherwise this throws a
        // NullPointerException.
        receiver.send(RESULT_CODE_PROGRESS, values);
    }

    final void publishFinish(final int resultcode, final Bundle values) {
        receiver.send(resultcode, values);
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    /**
     * Only sets a flag; process implementations must poll isDestroyed to stop early.
     */
    public void onDestroy() {
        isDestroyed = true;
    }
}
