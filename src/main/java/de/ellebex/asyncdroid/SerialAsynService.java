/*
 * Dispatches the request in the intent extra by its type. A PendingRequest runs at once only when
 * a network is connected and its run criteria allow the active connection type; otherwise it is
 * stored in PendingRequestSQLHelper to wait. A ResultRequest is run directly through
 * IntentRunnable.
 */
package de.ellebex.asyncdroid;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;

public class SerialAsynService extends AsyncService {

    @Override
    protected void onHandleIntent(final Intent intent) {
        Parcelable p = intent.getParcelableExtra(AsyncManager.INTENT_EXTRA_REQUEST);

        if (p instanceof PendingRequest) {

            final PendingRequestSQLHelper reqHelper = PendingRequestSQLHelper.getInstance(this.getApplicationContext());

            final PendingRequest req = (PendingRequest) p;

            final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || networkInfo.getState() != NetworkInfo.State.CONNECTED) {
                reqHelper.add(req);
                return;
            }
            final int connectionType = networkInfo.getType();

            // Empty criteria accept any connected network; for example, criteria holding only
            // ConnectivityManager.TYPE_WIFI send the request to the queue on a mobile connection.
            if (req.getRunCriteria().size() == 0 || req.getRunCriteria().contains(connectionType)) {
                new PendingRunnable(getApplicationContext(), intent).run();
            } else {
                reqHelper.add(req);
            }
        }

        if (p instanceof ResultRequest) {
            final IntentRunnable r = new IntentRunnable(this, intent);
            r.run();
        }
    }
}
