/*
 * Runs intents through the ParallelAsyncService base, adding only debug logging; returning
 * START_NOT_STICKY tells Android not to recreate the service after the system kills it.
 */
package de.fenrotia.handhelp.sos;

import android.app.Service;
import android.content.Intent;

import de.ellebex.asyncdroid.ParallelAsyncService;

import timber.log.Timber;

public class SosService extends ParallelAsyncService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("onStartCommand");
        super.onStartCommand(intent, flags, startId);
        return Service.START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("onHandleIntent");
        super.onHandleIntent(intent);
    }
}
