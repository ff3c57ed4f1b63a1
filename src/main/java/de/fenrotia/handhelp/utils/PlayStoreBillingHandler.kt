/*
 * Wraps the Play Billing client so the app can read the monthly subscription price and track
 * whether the user holds an active subscription. The constructor builds and connects the client,
 * and `initFlow` turns true once setup finishes, which releases `billingClientFlow` and the
 * subscription check. `hasSubscription` first queries existing subscriptions when collected, then
 * relays true/false events that the purchase listener pushes through `hasSubscriptionEvent`. Both
 * paths end in `setHasSubscription` or `disableSubscription`, which write to `Options` and send on
 * the shared channel.
 */
package de.fenrotia.handhelp.utils

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.bugsnag.android.Bugsnag
import de.fenrotia.handhelp.R
import de.fenrotia.handhelp.app.FeatureToggles
import de.fenrotia.handhelp.app.HandHelpKotlinApp
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import java.util.concurrent.Executors

class PlayStoreBillingHandler {

    companion object {
        const val LIFE_CARE_YEARLY = "lifecare_abo_yearly"
    }

    /**
     * One thread runs every coroutine launched from billing callbacks, so `Options` writes and
     * channel sends run one at a time, in launch order.
     */
    private val billingScope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    internal lateinit var billingClient: BillingClient
    /**
     * True only between a finished setup and the next disconnect; readers of `billingClient` wait
     * on it.
     */
    private val initFlow = MutableStateFlow(false)
    /**
     * Emits the current client each time `initFlow` turns true, so after a reconnect collectors
     * get the newly built instance; the flow never completes because collecting a StateFlow never
     * ends.
     */
    val billingClientFlow = flow {
        initFlow.asStateFlow().collect {
            if (it) {
                emit(billingClient)
            }
        }
    }
    val billingClientObservable = billingClientFlow.asObservable()

    /**
     * A rendezvous channel: `trySend` only delivers while a collector is suspended receiving,
     * otherwise the event is dropped.
     */
    private val hasSubscriptionEvent = Channel<Boolean>()
    private val hasSubscription = hasSubscriptionEvent.receiveAsFlow().onStart {
        // With the toggle off, the query is skipped but channel events are still relayed
        // afterwards.
        if (!FeatureToggles.isAboRequired) {
            emit(true)
            return@onStart
        }
        // Suspends until billing setup has finished at least once.
        initFlow.first { it }.let {
            val subscriptionQuery =
                QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()

            // uses queryPurchasesAsync Kotlin extension function
            val purchaseResult = billingClient.queryPurchasesAsync(subscriptionQuery)
            // check purchaseResult.billingResult
            if (purchaseResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@let

            // An empty list gives false and clears the stored data; a PURCHASED plus a PENDING
            // purchase also gives false because `all` fails. A non-OK response code emits nothing
            // here.
            val purchases = purchaseResult.purchasesList
            if (purchases.isNotEmpty() && purchases.all {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
            ) {
                emit(true)
            } else {
                disableSubscription()
                emit(false)
            }
        }
    }
    val hasSubscriptionObservable = hasSubscription.asObservable()

    init {
        initializeBillingClient()
    }

    val monthlySKU: String
        get() = HandHelpKotlinApp.instance.getString(R.string.monthly_sku)

    /**
     * The callback runs on an IO thread, once per returned product, or once with null on a failed
     * or empty query; a price reads like a formatted amount followed by the currency code.
     */
    fun queryProductDetails(callback: (String?) -> Unit) {

        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(monthlySKU)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        )
                    )
                    .build()

            // Does not wait on `initFlow`, so a call before setup finishes can get a non-OK code
            // and a null callback.
            val productDetailsResult = billingClient.queryProductDetails(queryProductDetailsParams)

            // Process the result
            val responseCode = productDetailsResult.billingResult.responseCode
            val productDetailsList = productDetailsResult.productDetailsList

            if (responseCode == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                // Handle the list of product details
                productDetailsList.forEach {
                    // Only the first offer's first pricing phase is used; any missing level falls
                    // back to "N/A".
                    val pricingPhase = it.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                    val priceAmount = pricingPhase?.formattedPrice ?: "N/A"
                    val priceCurrency = pricingPhase?.priceCurrencyCode ?: "N/A"

                    val purchasePrice = "$priceAmount $priceCurrency".takeIf { it.isNotEmpty() }
                    callback(purchasePrice)
                }
            } else {
                // Handle error or missing product details
                callback(null)
            }
        }
    }

    /**
     * Builds a new client with a listener for purchase updates and starts connecting; it runs
     * again on every disconnect.
     */
    private fun initializeBillingClient() {

        // Listener for updates on purchases made from within the app.
        val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@PurchasesUpdatedListener
            if (purchases == null) return@PurchasesUpdatedListener
            // For a mixed batch the clear is launched first and the set calls later on the same
            // thread, so the final stored state is true.
            if (purchases.isEmpty() || purchases.any { it.purchaseState != Purchase.PurchaseState.PURCHASED })
                billingScope.launch {
                    disableSubscription()
                }

            // Acknowledge completed purchases and mark the subscription as active
            val relevantPurchases = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            relevantPurchases.forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    // Unacknowledged purchases are only marked active after the acknowledge call
                    // returns OK.
                    val ackPurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(ackPurchaseParams) {
                        if (it.responseCode != BillingClient.BillingResponseCode.OK) {
                            // A failed acknowledge is reported and leaves the subscription
                            // unmarked.
                            Bugsnag.notify(Throwable("Payment ack failed ${it.debugMessage}"))
                            return@acknowledgePurchase
                        }
                        billingScope.launch {
                            setHasSubscription(purchase)
                        }
                    }
                } else {
                    billingScope.launch {
                        setHasSubscription(purchase)
                    }
                }
            }
        }
        // Reassigning replaces the client that readers captured earlier; `billingClientFlow` hands
        // out the new one after setup.
        billingClient = BillingClient.newBuilder(HandHelpKotlinApp.instance.applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                initFlow.value = true
            }

            override fun onBillingServiceDisconnected() {
                // Reconnect right away with a freshly built client.
                initializeBillingClient()
                // Collectors that wait on `initFlow` stay suspended until the new client's setup
                // finishes.
                initFlow.value = false
            }
        })
    }

    /**
     * Stores the purchase's payload and signature and announces an active subscription to any
     * waiting collector.
     */
    internal fun setHasSubscription(purchase: Purchase) {
        Options.setHasAbo(true)
        Options.setAboPurchasedData(purchase.developerPayload)
        Options.setAboSignature(purchase.signature)

        hasSubscriptionEvent.trySend(true)
    }

    /**
     * Clears the stored subscription data and announces its loss to any waiting collector.
     */
    internal fun disableSubscription() {
        Options.setHasAbo(false)
        Options.setAboPurchasedData(null)
        Options.setAboSignature(null)

        hasSubscriptionEvent.trySend(false)
    }
}
