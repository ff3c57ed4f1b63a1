package de.ellebex.asyncdroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.sos.SosService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

public class AsyncManagerTest extends AppTest {

    public static class Doubler extends ResultProcessor {
        @Override
        public Bundle process(Bundle arguments) {
            Bundle result = new Bundle();
            result.putInt("value", arguments.getInt("value") * 2);
            return result;
        }
    }

    private final AtomicReference<Bundle> received = new AtomicReference<>();
    /** The manager holds its listeners weakly, as it holds the screens that are listeners. */
    private final AsyncResultListener listener = (request, result) -> received.set(result);

    @Test
    public void resultRequestRunsThroughTheSosServiceToItsListener() throws Exception {
        Bundle arguments = new Bundle();
        arguments.putInt("value", 21);

        HandHelpApp.sosAsyncManager.execute(new ResultRequest(Doubler.class, 7, arguments), listener);
        Intent started = shadowOf(HandHelpApp.INSTANCE).getNextStartedService();
        assertEquals(SosService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SosService.class, started).create().startCommand(0, 1);

        waitFor(() -> received.get() != null);
        assertEquals(42, received.get().getInt("value"));
    }
}
