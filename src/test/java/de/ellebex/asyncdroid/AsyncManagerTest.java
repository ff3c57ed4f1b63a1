/*
 * Tests the async request manager reached through HandHelpApp.sosAsyncManager, inside the app set
 * up by AppTest. A request handed to the manager is expected to start SosService; the tests build
 * that service from the started intent with Robolectric and poll the main looper until the
 * listener gets its result. The nested processors give a known result with a progress update,
 * throw an exception, or record that a pending job ran. Further tests cover request identity by
 * argument contents, parcelling, stopping all requests, service teardown and the SQL queue of
 * pending requests.
 */
package de.ellebex.asyncdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.sos.SosService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class AsyncManagerTest extends AppTest {

    /**
     * Publishes its arguments as one progress update, then returns value times two, so a test sees
     * both paths: value 21 gives 42.
     */
    public static class Doubler extends ResultProcessor {
        @Override
        public Bundle process(Bundle arguments) {
            publishProgress(arguments);
            Bundle result = new Bundle();
            result.putInt("value", arguments.getInt("value") * 2);
            return result;
        }
    }

    /**
     * Throws from process so a test can check that the manager still finishes the request when its
     * processor fails.
     */
    public static class Failing extends ResultProcessor {
        @Override
        public Bundle process(Bundle arguments) {
            throw new IllegalStateException("no network");
        }
    }

    /**
     * The manager creates this processor from its class, so the test can only observe it through
     * this static flag.
     */
    public static class Noting extends PendingProcessor {
        static final AtomicBoolean ran = new AtomicBoolean();

        @Override
        public int process(Bundle args) {
            ran.set(true);
            return RESULT_CODE_SUCCESS;
        }
    }

    private final AtomicReference<Bundle> received = new AtomicReference<>();
    /** The manager holds its listeners weakly, as it holds the screens that are listeners. */
    private final AsyncResultListener listener = (request, result) -> received.set(result);
    /**
     * Filled by the leaving listeners, each adding one update before it removes itself.
     */
    private final List<Bundle> progress = new ArrayList<>();
    /**
     * Two distinct listeners on one request check that one removing itself during the progress
     * callback does not keep the other from its update.
     */
    private final AsyncListenerAdapter[] leavingListeners = {leavingListener(), leavingListener()};

    /** Takes one progress update and then stops listening, from inside its own callback. */
    private AsyncListenerAdapter leavingListener() {
        return new AsyncListenerAdapter() {
            @Override
            public void onRequestProgress(ResultRequest request, Bundle update) {
                progress.add(update);
                // Removal happens while the manager is still delivering this callback.
                HandHelpApp.sosAsyncManager.removeRequestListener(this);
            }
        };
    }

    private static Bundle value(int value) {
        Bundle arguments = new Bundle();
        arguments.putInt("value", value);
        return arguments;
    }

    /**
     * Registers the shared listener, takes the intent the manager used to start SosService and
     * drives that service by hand with create and startCommand (flags 0, start id 1), since
     * Robolectric only records started services; then polls until the listener holds a result,
     * failing through waitFor's timeout otherwise.
     */
    private void runThroughSosService(ResultRequest request) throws Exception {
        HandHelpApp.sosAsyncManager.execute(request, listener);
        Intent started = shadowOf(HandHelpApp.INSTANCE).getNextStartedService();
        assertEquals(SosService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SosService.class, started).create().startCommand(0, 1);
        waitFor(() -> received.get() != null);
    }

    @Test
    public void resultRequestRunsThroughTheSosServiceToItsListener() throws Exception {
        // Three listeners share this request: the two leaving ones added here and the result
        // listener added in runThroughSosService, so two progress entries mean one update per
        // leaving listener.
        ResultRequest request = new ResultRequest(Doubler.class, 7, value(21));
        for (AsyncListenerAdapter leaving : leavingListeners) {
            HandHelpApp.sosAsyncManager.execute(request, leaving);
        }

        runThroughSosService(request);
        assertEquals(42, received.get().getInt("value"));
        assertEquals(2, progress.size());
    }

    @Test
    public void failingProcessorStillEndsItsRequest() throws Exception {
        // Null arguments do no harm because Failing never reads them; runThroughSosService only
        // returns once the listener received a non-null Bundle, so a failed request must still
        // report one and then stop counting as in progress.
        ResultRequest request = new ResultRequest(Failing.class, 9, null);
        runThroughSosService(request);
        assertFalse(HandHelpApp.sosAsyncManager.isRequestInProgress(request));
    }

    @Test
    public void parcelledRequestKeepsNotStoringItsResult() throws Exception {
        // The false flag must survive writeToParcel and CREATOR; the unparcelled copy is the one
        // run, so the assertion checks what came out of the parcel.
        ResultRequest request = new ResultRequest(Doubler.class, 8, value(4));
        request.setStoreLastResult(false);
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing began; it is recycled once the copy
        // exists.
        parcel.setDataPosition(0);
        ResultRequest copy = ResultRequest.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        runThroughSosService(copy);
        assertFalse(HandHelpApp.sosAsyncManager.hasLastResult(copy));
    }

    @Test
    public void requestsWithEqualArraysAreOneRequest() {
        // Two Bundles with equal but distinct int arrays: the second request is only found as in
        // progress if the manager compares array contents rather than references.
        Bundle arguments = new Bundle();
        arguments.putIntArray("codes", new int[] {1, 2});
        HandHelpApp.sosAsyncManager.execute(new ResultRequest(Doubler.class, 5, arguments), listener);

        Bundle same = new Bundle();
        same.putIntArray("codes", new int[] {1, 2});
        assertTrue(HandHelpApp.sosAsyncManager.isRequestInProgress(new ResultRequest(Doubler.class, 5, same)));
    }

    @Test
    public void stopAllRequestsRestartsTheManagersOwnServices() {
        // Stopping every request is expected to start SosService again, seen as the next recorded
        // started service.
        HandHelpApp.sosAsyncManager.stopAllRequests();
        Intent started = shadowOf(HandHelpApp.INSTANCE).getNextStartedService();
        assertEquals(SosService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void destroyedServiceEndsItsPendingThreads() throws Exception {
        // After Noting has run, destroying the service must shut down pending_executor so that its
        // threads end within five seconds.
        HandHelpApp.sosAsyncManager.executePending(new PendingRequest(Noting.class, null));
        Intent started = shadowOf(HandHelpApp.INSTANCE).getNextStartedService();
        ServiceController<SosService> service = Robolectric.buildService(SosService.class, started).create().startCommand(0, 1);
        waitFor(Noting.ran::get);

        assertTrue(((ParallelAsyncService) service.destroy().get()).pending_executor.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void queuedRequestWithArrayArgumentsIsFoundAndDeleted() {
        // The queue first gets a row holding an arbitrary three-byte blob, so finding and deleting
        // the real request must get past a row that is not a stored request.
        PendingRequestSQLHelper queue = PendingRequestSQLHelper.getInstance(HandHelpApp.INSTANCE);
        ContentValues unreadable = new ContentValues();
        unreadable.put(PendingRequestSQLHelper.TABLE.REQUEST, new byte[] {1, 2, 3});
        queue.getWritableDatabase().insert(PendingRequestSQLHelper.TABLE.TABLE_NAME, null, unreadable);

        // String-array arguments check that a queued request is matched by array contents after
        // passing through the database.
        Bundle arguments = new Bundle();
        arguments.putStringArray("numbers", new String[] {"+4915100000001"});
        PendingRequest request = new PendingRequest(Noting.class, 3, arguments);
        queue.add(request);
        assertTrue(HandHelpApp.sosAsyncManager.isRequestPending(request));

        queue.deleteRequest(request);
        assertFalse(HandHelpApp.sosAsyncManager.isRequestPending(request));
    }
}
