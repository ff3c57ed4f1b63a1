package de.ellebex.asyncdroid;

import android.app.IntentService;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Base of the request services: an {@link IntentService} that knows the
 * {@link ResultProcessor}s running for it and tells them when it is destroyed.
 */
public abstract class AsyncService extends IntentService {

    /**
     * Iterating this set needs its own lock, as onDestroy takes; add and remove go through the
     * wrapper's lock.
     */
    private final Set<ResultProcessor> processors = Collections.synchronizedSet(new HashSet<ResultProcessor>());

    public AsyncService() {
        // The name is given to the worker thread of the IntentService.
        super("AsyncService");
    }

    void registerResultProcessor(ResultProcessor processor) {
        processors.add(processor);
    }

    void unregisterResultProcessor(ResultProcessor processor) {
        processors.remove(processor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this lock, a register or unregister during the loop could throw
        // ConcurrentModificationException.
        synchronized (processors) {
            for (ResultProcessor processor : processors) {
                processor.onDestroy();
            }
        }
    }
}
