/*
 * Shows the subscription offer screen and lets the user buy the monthly subscription. On creation
 * it fills the info texts from HTML string resources and asks the billing handler for a price
 * text. While the screen is resumed it watches the handler's subscription state and closes itself
 * once a subscription is reported. A tap on the subscribe area runs startPurchase, which waits for
 * the billing client, queries the SKU's details and launches the store's billing flow.
 * Subscriptions on the handler's observables are collected in one CompositeDisposable that onPause
 * clears.
 */
package de.fenrotia.handhelp.gui.abo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.FeatureToggles;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.utils.PlayStoreBillingHandler;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

/**
 * An activity representing a subscription screen made of a View and some functionality
 */
public class AboScreenActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "AboScreenActivity";
    /**
     * Holds both the subscription-state subscription and any purchase subscription. Clearing it in
     * onPause ends both, so a purchase started here only proceeds while the screen stays resumed.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    PlayStoreBillingHandler billingHandler;

    /**
     * Default constructor
     */
    public AboScreenActivity() {
        // Resolved through Koin in the constructor, so the handler is already set when onCreate
        // runs, and subclasses inherit the same instance.
        billingHandler = KoinJavaComponent.get(PlayStoreBillingHandler.class);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Cancelled is the default result, so the caller sees RESULT_CANCELED unless a later step
        // sets another result.
        setResult( RESULT_CANCELED, null );
        // Android requires window features to be requested before setContentView.
        this.requestWindowFeature( Window.FEATURE_NO_TITLE );
        this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView( R.layout.hh_gui_activity_abo_screen );

        TextView infoTextView = findViewById( R.id.HHLayout_IncludeForm_AboScreen_InfoText );
        StringBuilder stringBuilder = new StringBuilder(
            getString(R.string.inputmessage_aboscreen_infotext) );
        // When the toggle is on, the extra sentence is joined to the base text with one space
        // before the whole string is parsed as HTML.
        if( FeatureToggles.AUTOCALL_HELPERS ) {
            stringBuilder.append(" ");
            stringBuilder.append(getString( R.string.subscription_screen_auto_alert_append));
        }
        infoTextView.setText(
            Html.fromHtml(stringBuilder.toString())
        );
        TextView bottomTextView = findViewById( R.id.HHLayout_IncludeForm_AboScreen_BottomText );
        bottomTextView.setText(
            Html.fromHtml(getString( R.string.inputmessage_aboscreen_bottomtext))
        );
        TextView subPriceTv = findViewById( R.id.sub_price );
        View subButtonWrapper = findViewById( R.id.sub_wrapper );
        subButtonWrapper.setOnClickListener( this );

        // The callback gets a text that is set directly as the price label. On null or empty the
        // label keeps its layout text. Unit.INSTANCE is returned because the callback is a Kotlin
        // function type.
        billingHandler.queryProductDetails( (skuDetails -> {
            if( skuDetails == null || skuDetails.isEmpty() ) {
                // TODO: show some error
            } else {
                subPriceTv.setText( skuDetails );
            }

            return Unit.INSTANCE;
        }) );
    }

    @Override
    protected void attachBaseContext( Context newBase ) {
        final Configuration override = new Configuration( newBase.getResources().getConfiguration() );
        // Pinning fontScale to 1 makes the system font size setting leave this screen's text sizes
        // unchanged. The override goes in here, before the activity reads any resources.
        override.fontScale = 1f;
        applyOverrideConfiguration( override );
        super.attachBaseContext( newBase );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Subscribed on every resume and cleared on every pause, so at most one such subscription
        // is active. A true value finishes the activity on the main thread through runOnUiThread.
        disposable.add(
            billingHandler.getHasSubscriptionObservable()
                .subscribe(
                    res -> {
                        if( res ) {
                            runOnUiThread( this::finish );
                        }
                    }
                )
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear, unlike dispose, leaves the container usable for the next onResume.
        disposable.clear();
    }

    @Override
    public void onClick( View v ) {
        if( v.getId() == R.id.sub_wrapper ) {
            startPurchase( billingHandler.getMonthlySKU() );
        }
    }

    /**
     * When the client is not ready, nothing is queried and the tap has no effect. The SKU is
     * queried as a subscription type, and the first returned details object is handed to
     * launchBillingFlow with this activity as host. Exceptions thrown while setting this up are
     * logged and printed, not rethrown.
     */
    protected void startPurchase( final String sku ) {
        disposable.add(
            billingHandler.getBillingClientObservable()
                .subscribe( client -> {
                    try {
                        if( !client.isReady() )
                            return;

                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList( Collections.singletonList( sku ) ).setType( BillingClient.SkuType.SUBS );

                        client.querySkuDetailsAsync( params.build(), (billingResult, skuDetailsList) -> {
                            SkuDetails skuDetails = getSkuDetails( billingResult, skuDetailsList );
                            if( skuDetails == null )
                                return;

                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails( skuDetails )
                                .build();
                            client.launchBillingFlow( this, flowParams );
                        });
                    } catch( Exception e ) {
                        HandHelpApp.INSTANCE.logExceptionToAppCenter( TAG + ": startPurchase()", e );
                        e.printStackTrace();
                    }
                })
        );
    }

    /**
     * Small helper for getting only the first SkuDetails object returned by BillingClient
     *
     * @param billingResult The {@code BillingResult} providing if the query was successful or not
     * @param skuDetailsList The list as returned by the {@code BillingClient}
     * @return the first okay {@code SkuDetails}
     */
    @Nullable
    protected SkuDetails getSkuDetails( BillingResult billingResult, List<SkuDetails> skuDetailsList ) {
        // Returns null here only when the response code is nonzero and the list is null at the
        // same time.
        if( billingResult.getResponseCode() != 0 && skuDetailsList == null )
            return null;

        if( skuDetailsList.isEmpty() )
            return null;

        // Gives the list's first element, so for a result list [a, b] it returns a.
        return skuDetailsList.stream().findFirst().orElse( null );
    }

    @Override
    public void onBackPressed() {
        // Sets the cancelled result again before the default back handling finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
