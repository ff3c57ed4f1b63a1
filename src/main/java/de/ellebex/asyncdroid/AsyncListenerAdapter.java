package de.ellebex.asyncdroid;

import android.os.Bundle;

/**
 * convenient adapter class for receiving progress callbacks without the need to
 * implement all interface methods.
 * 
 */
public abstract class AsyncListenerAdapter implements AsyncProgressListener {

    /**
     * Both callbacks are empty, so a subclass overrides only the one it needs.
     */
    @Override
    public void onRequestFinished(ResultRequest request, Bundle result) {
    }

    @Override
    public void onRequestProgress(ResultRequest request, Bundle update) {
    }

}
