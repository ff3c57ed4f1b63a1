/*
 * Yearly variant of the subscription screen. It reuses the parent's setup, then swaps in its own
 * layout. Its button buys a fixed product id through the inherited startPurchase, and it
 * separately queries in-app product details to show a price.
 */
package de.fenrotia.handhelp.gui.abo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.utils.PlayStoreBillingHandler;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * The class representing the yearly in-app purchase screen of the HandHelp app.
 *
 * <p>
 *     It retrieves the price from the store's API and starts the purchase itself.
 * </p>
 */
public class LifeCareAboScreenActivity extends AboScreenActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // The parent's onCreate runs in full first, including its price query and click wiring on
        // the parent layout. setContentView then replaces that layout.
        super.onCreate( savedInstanceState );
        setResult( RESULT_CANCELED, null );
        setContentView( R.layout.hh_gui_activity_life_care_abo_screen );

        View yearlyPurchaseButton = findViewById( R.id.abo_yearly_button);
        yearlyPurchaseButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // startPurchase queries the id as a subscription type (SkuType.SUBS), unlike the
                // INAPP price query below.
                startPurchase( "lifecare_abo_yearly" );
            }
        });

        List<String> skuList = new ArrayList<>();
        skuList.add( "PlayStorePurchase.LIFE_CARE_YEARLY" );
        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList( skuList ).setType( BillingClient.SkuType.INAPP );
        // This local handler is taken from Koin again and shadows the inherited field inside this
        // method.
        PlayStoreBillingHandler billingHandler = KoinJavaComponent.get( PlayStoreBillingHandler.class );
        billingHandler.getBillingClientObservable()
            .subscribe( client ->
                client.querySkuDetailsAsync( params.build(), (billingResult, skuDetailsList) -> {
                    SkuDetails skuDetails = getSkuDetails( billingResult, skuDetailsList );
                    TextView priceTv = findViewById( R.id.price );
                    // The price is only replaced when details exist and their price text is
                    // non-empty. Otherwise the label keeps its layout text.
                    if( skuDetails != null && !TextUtils.isEmpty( skuDetails.getPrice() ) ) {
                        priceTv.setText( skuDetails.getPrice() );
                    }
                })
            );
    }
}
