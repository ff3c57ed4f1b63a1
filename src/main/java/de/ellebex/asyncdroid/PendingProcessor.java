package de.ellebex.asyncdroid;

import android.content.Context;
import android.os.Bundle;

/**
 * general purpose class for background processing. 
 */
public abstract class PendingProcessor {

    /**
     * RESULT_CODE_ERROR and RESULT_CODE_SUCCESS are the codes process is expected to return.
     */
    public final static int RESULT_CODE_ERROR = -1;
    public final static int RESULT_CODE_SUCCESS = 0;
  

    protected Bundle arguments;
    protected Context mContext;

    /**
     * Context and arguments are stored first so that process can reach them through getContext.
     */
    final int startProcessing(Context context, Bundle args) {
        mContext = context;
        arguments = args;

        return process(args);
    }

    /**
     * everything triggered here happens in a background thread
     * 
     * @param args
     *            the parameters for the request. Can be null.
     * @return the result will be returned to the caller
     */
    public abstract int process(Bundle args);

    /**
     * can be used for e.g. creating an sql connection. only available at
     * runtime.
     * 
     * @return
     */
    public Context getContext() {
        return mContext;
    }
}
