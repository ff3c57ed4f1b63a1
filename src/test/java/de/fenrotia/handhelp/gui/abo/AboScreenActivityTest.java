/*
 * End-to-end Robolectric test of buying the monthly subscription. It starts on the main screen of
 * a registered user without a subscription, where the buy button shows and the manage button is
 * gone. It registers a test product on BillingClient, follows the intent the buy button starts for
 * a result into AboScreenActivity, waits for the price, and sets an OK billing-flow result with
 * one purchase. It then checks that Options records the subscription and its signature. Finally it
 * passes the screen's result code back to the main screen and expects the buy and manage buttons
 * to swap visibility.
 */
package de.fenrotia.handhelp.gui.abo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.gui.main.MainActivity;
import de.fenrotia.handhelp.utils.Options;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Collections;

public class AboScreenActivityTest extends AppTest {

    @Test
    public void unpaidUserBuysTheMonthlySubscriptionFromTheMainScreen() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Removes the activity MainActivity starts for a result during setup, so the next one read
        // is the subscription screen.
        shadowOf(main.get()).getNextStartedActivityForResult();
        View buy = main.get().findViewById(R.id.buy);
        View manage = main.get().findViewById(R.id.subscription_cancel);
        // Visibility is polled with waitFor rather than asserted at once.
        waitFor(() -> buy.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, manage.getVisibility());
        assertFalse(Options.hasAbo());

        BillingClient.addTestProduct("handhelp_monthly", BillingClient.ProductType.SUBS, "3,99 €", "EUR");
        buy.performClick();
        idle();
        IntentForResult abo = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(AboScreenActivity.class.getName(), abo.intent.getComponent().getClassName());
        assertEquals(MainActivity.CODE_ABO_SCREEN, abo.requestCode);
        // Pauses the main screen while the subscription screen is on top; it is resumed only after
        // the result has been delivered.
        main.pause();
        ActivityController<AboScreenActivity> screen = Robolectric.buildActivity(AboScreenActivity.class, abo.intent).setup();
        TextView price = screen.get().findViewById(R.id.sub_price);
        // The check is on the price prefix only, so extra text after the price does not fail it.
        waitFor(() -> price.getText().toString().startsWith("3,99 €"));

        // The next billing flow returns OK with this one purchase, whose JSON carries a token, a
        // purchase state and an acknowledged flag of false, plus its signature string.
        BillingClient.setTestBillingFlowResult(BillingClient.BillingResponseCode.OK, Collections.singletonList(
                new Purchase("{\"purchaseToken\":\"abo-1\",\"purchaseState\":1,\"acknowledged\":false}", "store-signature")));
        screen.get().findViewById(R.id.sub_wrapper).performClick();
        waitFor(() -> screen.get().isFinishing());
        assertTrue(Options.hasAbo());
        assertEquals("store-signature", Options.getAboSignature());

        // Delivers the subscription screen's result code to the main screen for the original
        // intent, with no data intent.
        shadowOf(main.get()).receiveResult(abo.intent, shadowOf(screen.get()).getResultCode(), null);
        main.resume();
        waitFor(() -> manage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, buy.getVisibility());
    }
}
