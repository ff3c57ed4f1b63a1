package de.ellebex.asyncdroid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.util.Collections;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The Async Manager is used to start new or add listeners to already started
 * {@link ResultRequest} (non-pending). Pending requests can be started and the
 * will be processed in background.
 * 
 */
public class AsyncManager {
    private static final String TAG = AsyncManager.class.getSimpleName();

    private final Context mContext;

    /**
     * Keyed by request equality, so two equal requests share one receiver and one running job.
     */
    private final HashMap<ResultRequest, RequestReceiver> mRequestReceiverMap = new HashMap<ResultRequest, RequestReceiver>();
    /**
     * Holds only the latest progress bundle per running request; it is dropped once the final
     * result arrives.
     */
    private final HashMap<ResultRequest, Bundle> mLastUpdate = new HashMap<ResultRequest, Bundle>();
    /**
     * Filled only for requests whose storeLastResult is set, and kept until one of the
     * clearLastResults methods removes it.
     */
    private final HashMap<ResultRequest, Bundle> mLastResult = new HashMap<ResultRequest, Bundle>();

    private final Class<? extends AsyncService> mRequestService;
    private final Class<? extends AsyncService> mPendingService;

    /**
     * Key to access the {@link ResultReceiver} object stored in the requests
     * {@link Intent}
     */
    public static final String INTENT_EXTRA_RECEIVER = "asyncservice.extra.receiver";

    /**
     * Key to access the {@link ResultRequest} object stored in the requests
     * {@link Intent}
     */
    public static final String INTENT_EXTRA_REQUEST = "asyncservice.extra.request";

    /**
     * The constructor needs the context to be able to start request services.
     * 
     * @param context
     */
    public AsyncManager(Context context) {
        // The application context is kept so the manager never holds an activity alive.
        mContext = context.getApplicationContext();
        mRequestService = ParallelAsyncService.class;
        mPendingService = SerialAsynService.class;
    }

    /**
     * This constructor allows to define the implementation of the Async service
     * to use (request (parallel) / pending (synchronous) ).
     * 
     * @param context
     * @param requestService
     *            the service to execute requests
     * @param pendingService
     *            the service to execute pending requests
     */
    public AsyncManager(Context context, Class<? extends AsyncService> requestService,
            Class<? extends AsyncService> pendingService) {
        mContext = context.getApplicationContext();
        mRequestService = requestService;
        mPendingService = pendingService;
    }

    /**
     * enable debug logging
     * 
     * @param enable
     */
    public void enableDebug(boolean enable) {
        AsyncLog.setEnableLog(enable);
    }

    /**
     * Adds a progress listener to all requests that are currently in progress
     * in this manager.
     * 
     * @param listener
     */
    public final void addRequestListener(AsyncResultListener listener) {
        // A holder only keeps a weak reference, so the caller must hold the listener itself or it
        // may be collected and silently skipped.
        ListenerHolder lh = new ListenerHolder(listener);
        for (RequestReceiver rr : mRequestReceiverMap.values()) {
            rr.addListenerHolder(lh);
        }
    }

    /**
     * Adds a progress listener to all requests with the given request code that
     * are currently in progress in this manager.
     * 
     * @param listener
     * @param requestCode
     */
    public final void addRequestListener(AsyncResultListener listener, int requestCode) {
        ListenerHolder lh = new ListenerHolder(listener);
        for (RequestReceiver rr : mRequestReceiverMap.values()) {
            if (rr.mRequest.getRequestCode() == requestCode) {
                rr.addListenerHolder(lh);
            }
        }
    }

    /**
     * Stops all running requests by restarting the request services and
     * forgets their receivers and progress updates.
     */
    public void stopAllRequests() {
        // The services this manager was built with are restarted, custom ones included.
        Intent i = new Intent(mContext, mRequestService);
        mContext.stopService(i);
        mContext.startService(i); // create a new instance of the service
        i = new Intent(mContext, mPendingService);
        mContext.stopService(i);
        mContext.startService(i); // create a new instance of the service
        // Forgetting the receivers means results that still come back from old jobs reach no
        // listener.
        mRequestReceiverMap.clear();
        mLastUpdate.clear();
    }

    public void clearLastResults() {
        mLastUpdate.clear();
        mLastResult.clear();
    }

    public void clearLastResults(int requestCode) {
        // Matches from both maps are gathered first because removing while iterating a key set
        // would throw a concurrent modification exception; a request found in both is simply
        // removed twice.
        List<ResultRequest> requests = new LinkedList<ResultRequest>();

        for (ResultRequest r : mLastResult.keySet()) {
            if (r.getRequestCode() == requestCode) {
                requests.add(r);
            }
        }
        for (ResultRequest r : mLastUpdate.keySet()) {
            if (r.getRequestCode() == requestCode) {
                requests.add(r);
            }
        }

        for (ResultRequest r : requests) {
            mLastResult.remove(r);
            mLastUpdate.remove(r);
        }

    }

    public void clearLastResults(ResultRequest r) {
        mLastUpdate.remove(r);
        mLastResult.remove(r);
    }

    /**
     * Adds a progress listener to the specified request.
     * 
     * @param request
     *            the request to add the listener
     * @param listener
     *            the listener to add
     */
    public final void addRequestListener(ResultRequest request, AsyncResultListener listener) {
        // A null listener is ignored, which lets execute pass through a null listener unchanged.
        if (listener == null) {
            return;
        }

        if (request == null) {
            throw new IllegalArgumentException("Request cannot be null.");
        }

        RequestReceiver rr = mRequestReceiverMap.get(request);

        // Requests that are not running are skipped; the listener is not kept for a later start.
        if (rr == null) {
            return;
        }

        rr.addListenerHolder(new ListenerHolder(listener));
    }

    /**
     * Removes the progress listener from all requests.
     * {@link AsyncResultListener#onRequestFinished(ResultRequest, Bundle)} and
     * {@link AsyncProgressListener#onRequestProgress(ResultRequest, Bundle)}
     * will no longer be called for any request.
     * 
     * @param listener
     *            the listener to be removed from all requests in progress
     */
    public final void removeRequestListener(AsyncResultListener listener) {
        removeRequestListener(null, listener);
    }

    /**
     * Removes the progress listener from the receivers.
     * {@link AsyncResultListener#onRequestFinished(ResultRequest, Bundle)} and
     * {@link AsyncProgressListener#onRequestProgress(ResultRequest, Bundle)}
     * will no longer be called for the removed listener.
     * 
     * @param listener
     *            the listener to be removed
     * @param requestCode
     *            the requests to remove the listener from
     */
    public final void removeRequestListener(AsyncResultListener listener, int requestCode) {
        // A fresh holder works for removal because holder equality compares only the listener hash
        // code.
        ListenerHolder lh = new ListenerHolder(listener);
        for (RequestReceiver rr : mRequestReceiverMap.values()) {
            if (rr.mRequest.getRequestCode() == requestCode) {
                rr.removeListenerHolder(lh);
            }
        }
    }

    /**
     * Removes the progress listener from the receivers.
     * {@link AsyncResultListener#onRequestFinished(ResultRequest, Bundle)} and
     * {@link AsyncProgressListener#onRequestProgress(ResultRequest, Bundle)}
     * will no longer be called for the removed listener.
     * 
     * @param request
     *            request to remove the listener from or null to remove the
     *            listener from all
     * @param listener
     *            the listener to be removed
     */
    public final void removeRequestListener(ResultRequest request, AsyncResultListener listener) {
        if (listener == null) {
            return;
        }

        ListenerHolder lh = new ListenerHolder(listener);

        if (request == null) {
            // remove listener from all requests
            for (RequestReceiver rr : mRequestReceiverMap.values()) {
                rr.removeListenerHolder(lh);
            }
        } else {
            // remove listener from specified request
            RequestReceiver rr = mRequestReceiverMap.get(request);
            if (rr != null) {
                rr.removeListenerHolder(lh);
            }
        }
    }

    /**
     * returns true if a {@link ResultRequest} for the specified request code is
     * currently in progress.
     * 
     * @param requestCode
     * @return
     */
    public final boolean isRequestInProgress(int requestCode) {
        for (ResultRequest r : mRequestReceiverMap.keySet()) {
            if (r.getRequestCode() == requestCode) {
                return true;
            }
        }

        return false;
    }

    /**
     * returns true if a {@link ResultRequest} is currently in progress.
     * 
     * @param request
     * @return
     */
    public final boolean isRequestInProgress(ResultRequest request) {
        return mRequestReceiverMap.containsKey(request);
    }

    /**
     * checks if the {@link PendingRequest} is currently in the pending queue
     * 
     * @param request
     * @return true is the pending request is in the queue, otherwise false
     */
    public final boolean isRequestPending(PendingRequest request) {
        // Loads the whole stored queue and compares with PendingRequest.equals, so the cost grows
        // with queue length.
        for (PendingRequest pr : PendingRequestSQLHelper.getInstance(mContext).getPendingRequestList()) {
            if (request.equals(pr)) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * returns the time stamp of when the request was added to the queue.
     * @param request
     * @return
     */
    public final long getTimeStampWhenAddedToQueue(PendingRequest request) {
        return PendingRequestSQLHelper.getInstance(mContext).getTimeStampWhenAddedToQueue(request);
    }
    

    /**
     * Checks if the Async Manager stored the last result of the given request.
     * 
     * @param request
     * @return
     */
    public final boolean hasLastResult(ResultRequest request) {
        return mLastResult.containsKey(request);
    }

    /**
     * 
     * @param request
     * @return
     */
    public final Bundle getLastResult(ResultRequest request) {
        synchronized (mLastResult) {
            return mLastResult.get(request);
        }
    }

    /**
     * Checks whether the {@link AsyncManager} received at least one progress
     * update for the given request.
     * 
     * @param request
     * @return
     */
    public final boolean hasLastProgress(ResultRequest request) {
        return mLastUpdate.containsKey(request);
    }

    /**
     * 
     * @param request
     * @return
     */
    public final Bundle getLastProgress(ResultRequest request) {
        synchronized (mLastUpdate) {
            return mLastUpdate.get(request);
        }
    }

    /**
     * Asynchronously executes a {@link ResultRequest} if the request is not in
     * progress and no result can be directly returned.
     * 
     * @param request
     * @param resultListener
     */
    public final void getOrExecute(ResultRequest request, AsyncResultListener resultListener) {
        // Order matters: a running request wins over a stored result, so a stale result is not
        // delivered while a new one is under way.
        if (this.isRequestInProgress(request)) {
            AsyncLog.d(TAG, "add listener to running request");
            this.addRequestListener(request, resultListener);
        } else if (this.hasLastResult(request)) {
            AsyncLog.d(TAG, "call listener with existing result");
            Bundle resultData = this.getLastResult(request);
            if (resultListener != null) {
                resultListener.onRequestFinished(request, resultData);
            }
        } else {
            // The last progress is replayed before restarting so a new progress listener sees the
            // latest known state at once.
            if (this.hasLastProgress(request) && resultListener != null
                    && resultListener instanceof AsyncProgressListener) {
                ((AsyncProgressListener) resultListener).onRequestProgress(request, this.getLastProgress(request));
            }
            AsyncLog.d(TAG, "execute new request");
            this.execute(request, resultListener);
        }
    }

    /**
     * Asynchronously executes the given {@link ResultRequest}. If the request
     * is already in progress, the listener will be added to the active request.
     * 
     * @param request
     * @param listener
     */
    public final void execute(ResultRequest request, AsyncResultListener listener) {
        if (request == null) {
            throw new IllegalArgumentException("Request cannot be null.");
        }

        if (isRequestInProgress(request)) {
            AsyncLog.d(TAG, "This request is already in progress. Adding the new listener to it.");
            addRequestListener(request, listener);
            return;
        }

        AsyncLog.d(TAG, "Creating a new request and adding the listener to it.");

        // The receiver is registered before the service starts, so a result that arrives quickly
        // still finds its entry in the map.
        RequestReceiver requestReceiver = new RequestReceiver(request);
        mRequestReceiverMap.put(request, requestReceiver);
        addRequestListener(request, listener);

        Intent requestIntent = new Intent(mContext, mRequestService);
        // The receiver is parcelled into the intent; the service answers through it and the answer
        // is posted back to the main looper.
        requestIntent.putExtra(INTENT_EXTRA_RECEIVER, requestReceiver);
        requestIntent.putExtra(INTENT_EXTRA_REQUEST, request);
        mContext.startService(requestIntent);
    }

    /**
     * executes a pending request. If there is no internet connection at the
     * time of the execution, the request will be added to the queue and
     * executed as soon as there is a connection.
     * 
     * @param request
     */
    public final void executePending(PendingRequest request) {
        Intent requestIntent = new Intent(mContext, mPendingService);

        // The cast selects the Parcelable overload, since PendingRequest is also Serializable.
        requestIntent.putExtra(INTENT_EXTRA_REQUEST, (Parcelable) request);
        mContext.startService(requestIntent);
    }

    private final class RequestReceiver extends ResultReceiver {
        private final Set<ListenerHolder> mListenerHolderSet;
        private final ResultRequest mRequest;

        RequestReceiver(ResultRequest request) {
            // Results are handled on the main thread, so the maps above are only touched from the
            // main looper here.
            super(new Handler(Looper.getMainLooper()));

            this.mRequest = request;
            // Iteration below still holds the set lock, because a synchronized set does not guard
            // iteration by itself.
            this.mListenerHolderSet = Collections.synchronizedSet(new HashSet<ListenerHolder>());
        }

        void addListenerHolder(ListenerHolder holder) {
            synchronized (mListenerHolderSet) {
                mListenerHolderSet.add(holder);
            }
        }

        void removeListenerHolder(ListenerHolder holder) {
            synchronized (mListenerHolderSet) {
                mListenerHolderSet.remove(holder);
            }
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // -2 marks a progress update, any other code a final result
            if (resultCode != ResultProcessor.RESULT_CODE_PROGRESS) {
                // A final result ends the request, so a later execute with an equal request starts
                // a new job.
                mRequestReceiverMap.remove(mRequest);
                if (mRequest.storeLastResult) {
                    mLastResult.put(mRequest, resultData);
                }
                mLastUpdate.remove(mRequest);
            } else {
                mLastUpdate.put(mRequest, resultData);
            }

            synchronized (mListenerHolderSet) {
                // A copy is walked, so a listener may add or remove listeners from its callback.
                for (ListenerHolder lh : mListenerHolderSet.toArray(new ListenerHolder[0])) {
                    // Listeners run while the lock is held; a listener that adds or removes
                    // listeners for this request on another thread will wait.
                    lh.onReceiveResult(mRequest, resultCode, resultData);
                }
            }
        }

    }

    private final class ListenerHolder {
        private final WeakReference<AsyncResultListener> mListenerRef;
        private final int mHashCode;

        ListenerHolder(AsyncResultListener listener) {
            mListenerRef = new WeakReference<AsyncResultListener>(listener);
            // The hash is taken once from the listener; for example a listener hash of 10 gives
            // 41, and that value stays valid after the listener is collected.
            mHashCode = 31 + listener.hashCode();
        }

        void onReceiveResult(ResultRequest request, int resultCode, Bundle resultData) {
            AsyncResultListener listener = mListenerRef.get();
            if (listener != null) {
                // Only progress listeners receive the -2 progress code; plain result listeners get
                // only the final result.
                if (resultCode == ResultProcessor.RESULT_CODE_PROGRESS) {
                    if (listener instanceof AsyncProgressListener) {
                        ((AsyncProgressListener) listener).onRequestProgress(request, resultData);
                    }
                } else {
                    listener.onRequestFinished(request, resultData);
                }
            }
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof ListenerHolder) {
                ListenerHolder lh = (ListenerHolder) other;
                // Holders are equal when their stored hashes match; the listeners themselves are
                // never compared.
                if ((mListenerRef != null) && (lh.mListenerRef != null) && (mHashCode == lh.mHashCode)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return mHashCode;
        }
    }
}
