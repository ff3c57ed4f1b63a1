package de.ellebex.asyncdroid;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Service in detail: </p>
 * 
 * Defines an {@link IntentService} to be used by the common asynchronous
 * service implementation. Started via {@link AsyncManager} an will use the
 * intent extras to return the results.
 * 
 * </p> This service can be used in combination with the pending version to
 * click together an asynchronous and synchronous service. The
 * {@link ParallelAsyncService} will call the corresponding
 * {@link ResultProcessor} implementation directly without delegation to the
 * pending queue.
 * 
 */
public class ParallelAsyncService extends AsyncService {

    /**
     * With a bounded queue of 100, new threads are made only once that queue is full, up to 100;
     * beyond that execute throws RejectedExecutionException.
     */
    ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 100, 1, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(100));
    /**
     * Pending work runs on at most four threads with at most 100 waiting.
     */
    ThreadPoolExecutor pending_executor = new ThreadPoolExecutor(4, 4, 1, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(100));

    @Override
    protected void onHandleIntent(final Intent intent) {
        final Parcelable request = intent.getParcelableExtra(AsyncManager.INTENT_EXTRA_REQUEST);
        if (request == null) {
            // nothing to do.
            return;
        }
        if (request instanceof PendingRequest) {
            PendingRequestSQLHelper db = PendingRequestSQLHelper.getInstance(getApplicationContext());
            final PendingRequest pr = (PendingRequest) request;

            // check if we have a connection
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Without a connection the request is stored and later sent back to the service when
            // connectivity changes.
            if (activeNetwork == null || activeNetwork.getState() != NetworkInfo.State.CONNECTED) {
                db.add(pr);
            } else {
                final int net_type = activeNetwork.getType();

                // An empty criteria set means any network type is allowed.
                if (pr.getRunCriteria().size() == 0 // no criteria selected
                        || pr.getRunCriteria().contains(net_type)) // or network is in the criteria
                {
                    pending_executor.execute(new PendingRunnable(getApplicationContext(), intent));
                } else {
                    db.add(pr);
                }
            }

        }
        // Not an else branch: a request that were both kinds would be handled both ways.
        if (request instanceof ResultRequest) {
            executor.execute(new IntentRunnable(this, intent));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Running requests are stopped; queued pending work still runs, then its threads end.
        this.executor.shutdownNow();
        this.pending_executor.shutdown();
    }

}
