package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener: told whether a purchase was
 * acknowledged.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);
}
