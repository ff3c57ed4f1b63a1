package de.ellebex.asyncdroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;

import java.util.List;

/**
 * A Broadcast Receiver to be set to listen for connectivity changes and start
 * pending requests if a connection is available.
 * 
 * <pre>
 * {@code 
 * }
 * 
 * @Override 
 * protected void onStart() {
 * super.onStart();
 * registerReceiver(mConnectivityChangedReceiver, new
 * IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
 * }
 * 
 * @Override 
 * protected void onStop() {
 * super.onStop();
 * unregisterReceiver(mConnectivityChangedReceiver);
 * }
 * 
 * 
 * </pre>
 */

public class ConnectivityChangedReceiver extends BroadcastReceiver {
    protected static final String TAG = "ConnectivityChangedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        run(context, intent);
    }

    /**
     * Static and synchronized so two broadcasts cannot take the same queued requests and start
     * them twice.
     */
    public static synchronized void run(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no network nothing is taken from the queue, so the requests stay stored for a later
        // change.
        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
            // The queue is emptied before the requests are sent; a request that still cannot run
            // on this network type goes back into the queue through the service.
            List<PendingRequest> requests = PendingRequestSQLHelper.getInstance(context).getAndRemovePendingRequestList();
            Intent serviceIntent;
            for (PendingRequest request : requests) {
                // Each request goes to the serial service, not to a service passed to a manager
                // constructor.
                serviceIntent = new Intent(context, SerialAsynService.class);
                serviceIntent.putExtra(AsyncManager.INTENT_EXTRA_REQUEST, (Parcelable) request);
                context.startService(serviceIntent);
            }
        }
    }

}
