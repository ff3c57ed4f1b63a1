/*
 * Starts the app through AppTest and checks that the Bluetooth connection handler and the iTrack
 * scan manager resolve from Koin. It also checks that the billing handler's subscription
 * observable answers false until a subscription purchase is added, and true after that.
 */
package de.fenrotia.handhelp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import de.fenrotia.handhelp.bt.BTConnectionHandler;
import de.fenrotia.handhelp.bt.itrack.ITrackScanManager;
import de.fenrotia.handhelp.utils.PlayStoreBillingHandler;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;

public class KoinTest extends AppTest {

    @Test
    public void startedAppResolvesItsSinglesAndBillingAnswersUnpaidUntilATestPurchase() throws Exception {
        assertNotNull(KoinJavaComponent.get(BTConnectionHandler.class));
        assertNotNull(KoinJavaComponent.get(ITrackScanManager.class));
        PlayStoreBillingHandler billing = KoinJavaComponent.get(PlayStoreBillingHandler.class);

        assertFalse(billing.getHasSubscriptionObservable().blockingFirst());

        // The purchase JSON carries purchaseState 1 and acknowledged true, and blockingFirst is
        // read again afterwards to see the new state.
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS,
                new Purchase("{\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":true}", "sig"));
        assertTrue(billing.getHasSubscriptionObservable().blockingFirst());
    }
}
