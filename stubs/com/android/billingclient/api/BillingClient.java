package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Play Billing's BillingClient (library 5-7: ProductDetails and the older SkuDetails
 * calls). The Play Store does not run here; this client plays one that answers "unpaid": setup
 * succeeds, the store offers no products and the account owns no purchases, and a purchase flow
 * ends cancelled by the user. Only a test changes that, through the static test hooks at the
 * end (addTestProduct, addTestPurchase, setTestBillingFlowResult, resetTestState); the store
 * they fill is shared by all clients, like the one Play Store on a phone.
 *
 * As in the library since version 4, the answers of setup, queries and acknowledgements come on
 * a background thread (here one "billing" thread); the result of a purchase flow comes on the
 * main thread.
 */
public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static final class Builder {

        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        @NonNull
        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException(
                        "Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException(
                        "Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    private static final ExecutorService BILLING_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "billing");
        thread.setDaemon(true);
        return thread;
    });

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int state = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED,
                "The client is not connected to the billing service.");
    }

    public void startConnection(@NonNull final BillingClientStateListener listener) {
        if (state == CLOSED) {
            BILLING_THREAD.execute(() -> listener.onBillingSetupFinished(result(
                    BillingResponseCode.DEVELOPER_ERROR,
                    "Client was already closed and can't be reused.")));
            return;
        }
        if (state == CONNECTED) {
            BILLING_THREAD.execute(() -> listener.onBillingSetupFinished(ok()));
            return;
        }
        if (state == CONNECTING) {
            BILLING_THREAD.execute(() -> listener.onBillingSetupFinished(result(
                    BillingResponseCode.DEVELOPER_ERROR,
                    "Client is already in the process of connecting to billing service.")));
            return;
        }
        state = CONNECTING;
        BILLING_THREAD.execute(() -> {
            if (state != CONNECTING) {
                return;
            }
            state = CONNECTED;
            listener.onBillingSetupFinished(ok());
        });
    }

    public void endConnection() {
        state = CLOSED;
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    /**
     * Starts a purchase flow. The flow's end is reported on the main thread to the
     * PurchasesUpdatedListener: with what a test set by setTestBillingFlowResult (a purchase
     * reported with OK is then owned), otherwise as cancelled by the user.
     */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity,
            @NonNull BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        final String productType = params.skuDetails.type;
        mainHandler.post(() -> {
            BillingResult flowResult;
            List<Purchase> purchases;
            synchronized (BillingClient.class) {
                if (flowResponseCode == null) {
                    flowResult = result(BillingResponseCode.USER_CANCELED,
                            "The user cancelled the purchase flow.");
                    purchases = null;
                } else {
                    flowResult = result(flowResponseCode, "");
                    purchases = flowPurchases == null ? null : new ArrayList<>(flowPurchases);
                    if (flowResponseCode == BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            own(productType, purchase);
                        }
                    }
                }
            }
            purchasesUpdatedListener.onPurchasesUpdated(flowResult, purchases);
        });
        return ok();
    }

    public void acknowledgePurchase(@NonNull final AcknowledgePurchaseParams params,
            @NonNull final AcknowledgePurchaseResponseListener listener) {
        BILLING_THREAD.execute(() -> {
            if (!isReady()) {
                listener.onAcknowledgePurchaseResponse(disconnected());
                return;
            }
            boolean found = false;
            synchronized (BillingClient.class) {
                for (OwnedPurchase owned : ownedPurchases) {
                    if (owned.purchase.getPurchaseToken().equals(params.purchaseToken)) {
                        owned.purchase = owned.purchase.acknowledged();
                        found = true;
                    }
                }
            }
            listener.onAcknowledgePurchaseResponse(found
                    ? ok()
                    : result(BillingResponseCode.ITEM_NOT_OWNED,
                            "No purchase with this token is owned."));
        });
    }

    public void queryPurchasesAsync(@NonNull final QueryPurchasesParams params,
            @NonNull final PurchasesResponseListener listener) {
        BILLING_THREAD.execute(() -> {
            if (!isReady()) {
                listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
                return;
            }
            List<Purchase> found = new ArrayList<>();
            synchronized (BillingClient.class) {
                for (OwnedPurchase owned : ownedPurchases) {
                    if (owned.productType.equals(params.productType)) {
                        found.add(owned.purchase);
                    }
                }
            }
            listener.onQueryPurchasesResponse(ok(), found);
        });
    }

    public void queryProductDetailsAsync(@NonNull final QueryProductDetailsParams params,
            @NonNull final ProductDetailsResponseListener listener) {
        BILLING_THREAD.execute(() -> {
            if (!isReady()) {
                listener.onProductDetailsResponse(disconnected(), new ArrayList<>());
                return;
            }
            List<ProductDetails> found = new ArrayList<>();
            synchronized (BillingClient.class) {
                for (QueryProductDetailsParams.Product product : params.productList) {
                    OfferedProduct offered = findProduct(product.productId, product.productType);
                    if (offered != null) {
                        found.add(new ProductDetails(offered.productId, offered.productType,
                                offered.formattedPrice, offered.priceCurrencyCode));
                    }
                }
            }
            listener.onProductDetailsResponse(ok(), found);
        });
    }

    public void querySkuDetailsAsync(@NonNull final SkuDetailsParams params,
            @NonNull final SkuDetailsResponseListener listener) {
        BILLING_THREAD.execute(() -> {
            if (!isReady()) {
                listener.onSkuDetailsResponse(disconnected(), null);
                return;
            }
            List<SkuDetails> found = new ArrayList<>();
            synchronized (BillingClient.class) {
                for (String sku : params.skusList) {
                    OfferedProduct offered = findProduct(sku, params.skuType);
                    if (offered != null) {
                        found.add(new SkuDetails(offered.productId, offered.productType,
                                offered.formattedPrice));
                    }
                }
            }
            listener.onSkuDetailsResponse(ok(), found);
        });
    }

    // ---- The store: what it offers and what the account owns. Only tests fill it. ----

    private static final class OfferedProduct {
        final String productId;
        final String productType;
        final String formattedPrice;
        final String priceCurrencyCode;

        OfferedProduct(String productId, String productType, String formattedPrice,
                String priceCurrencyCode) {
            this.productId = productId;
            this.productType = productType;
            this.formattedPrice = formattedPrice;
            this.priceCurrencyCode = priceCurrencyCode;
        }
    }

    private static final class OwnedPurchase {
        final String productType;
        Purchase purchase;

        OwnedPurchase(String productType, Purchase purchase) {
            this.productType = productType;
            this.purchase = purchase;
        }
    }

    private static final List<OfferedProduct> offeredProducts = new ArrayList<>();
    private static final List<OwnedPurchase> ownedPurchases = new ArrayList<>();
    // What the next purchase flows end with; null: cancelled by the user.
    private static Integer flowResponseCode;
    private static List<Purchase> flowPurchases;

    private static OfferedProduct findProduct(String productId, String productType) {
        for (OfferedProduct product : offeredProducts) {
            if (product.productId.equals(productId) && product.productType.equals(productType)) {
                return product;
            }
        }
        return null;
    }

    private static void own(String productType, Purchase purchase) {
        ownedPurchases.removeIf(owned ->
                owned.purchase.getPurchaseToken().equals(purchase.getPurchaseToken()));
        ownedPurchases.add(new OwnedPurchase(productType, purchase));
    }

    /**
     * Test hook: the store offers this product.
     *
     * @param productType BillingClient.ProductType.SUBS or INAPP
     * @param formattedPrice the price as shown, e.g. "€3.99"
     * @param priceCurrencyCode e.g. "EUR"
     */
    public static synchronized void addTestProduct(@NonNull String productId,
            @NonNull String productType, @NonNull String formattedPrice,
            @NonNull String priceCurrencyCode) {
        offeredProducts.add(new OfferedProduct(productId, productType, formattedPrice,
                priceCurrencyCode));
    }

    /**
     * Test hook: the account owns this purchase (one with the same purchase token is replaced).
     *
     * @param productType BillingClient.ProductType.SUBS or INAPP
     */
    public static synchronized void addTestPurchase(@NonNull String productType,
            @NonNull Purchase purchase) {
        own(productType, purchase);
    }

    /**
     * Test hook: purchase flows from now on end with this response code and these purchases;
     * with BillingResponseCode.OK the purchases become owned.
     */
    public static synchronized void setTestBillingFlowResult(int responseCode,
            @Nullable List<Purchase> purchases) {
        flowResponseCode = responseCode;
        flowPurchases = purchases == null ? null : new ArrayList<>(purchases);
    }

    /**
     * Test hook: back to the unpaid store (no products, no purchases, flows cancelled).
     */
    public static synchronized void resetTestState() {
        offeredProducts.clear();
        ownedPurchases.clear();
        flowResponseCode = null;
        flowPurchases = null;
    }
}
