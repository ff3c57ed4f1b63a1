/*
 * Extends the result callback with a hook for intermediate progress updates, each passed as a
 * Bundle.
 */
package de.ellebex.asyncdroid;

import android.os.Bundle;

public abstract interface AsyncProgressListener	extends AsyncResultListener
{
  public abstract void onRequestProgress(ResultRequest request, Bundle update);
}
