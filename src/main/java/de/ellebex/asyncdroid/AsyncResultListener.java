/*
 * Callback contract that takes a request and its result data as a Bundle.
 */
package de.ellebex.asyncdroid;

import android.os.Bundle;

public abstract interface AsyncResultListener
{
  public abstract void onRequestFinished(ResultRequest request, Bundle resultData);
}
