// Stand-in for Play Billing's com.android.billingclient.api.BillingClient: the app's connection to
// the store, here the store stand-in PlayStore. Queries answer at once; a purchase flow's outcome
// reaches the PurchasesUpdatedListener later on the main thread, as when the purchase screen
// closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; Play Billing's client keeps it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers OK at once, on the calling thread, and never fails; Play Billing connects to the
     * store service and reports setup later on the main thread, possibly with an error code.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        connected = false;
    }

    /** "fff" (product details) is the one feature the store can support; see PlayStore.productDetailsSupported. */
    public BillingResult isFeatureSupported(String feature) {
        if (!connected) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        boolean supported = "fff".equals(feature) && PlayStore.productDetailsSupported;
        return new BillingResult(supported ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    /** Answers the catalogued products of the asked type; the list is empty, never null, on an error. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        int code = !connected ? BillingResponseCode.SERVICE_DISCONNECTED
                : !PlayStore.productDetailsSupported ? BillingResponseCode.FEATURE_NOT_SUPPORTED
                : BillingResponseCode.OK;
        List<ProductDetails> found = new ArrayList<>();
        if (code == BillingResponseCode.OK) {
            for (QueryProductDetailsParams.Product product : params.products) {
                PlayStore.Listing listing = PlayStore.catalogue.get(product.productId);
                if (listing != null && listing.type.equals(product.productType)) {
                    found.add(new ProductDetails(listing));
                }
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(code), found);
    }

    /** Answers the catalogued products of the asked type; the list is null on an error. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!connected) {
            responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            PlayStore.Listing listing = PlayStore.catalogue.get(sku);
            if (listing != null && listing.type.equals(params.type)) {
                found.add(new SkuDetails(listing));
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** The purchases of that type a test put in the store. */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        if (!connected) {
            responseListener.onQueryPurchasesResponse(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>());
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : PlayStore.purchases.values()) {
            if (purchase.productType.equals(productType)) {
                owned.add(purchase);
            }
        }
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned);
    }

    /**
     * OK when the flow starts: it names a product and, by ProductDetails, a subscription names
     * its offer. The flow then ends with the purchase a test put in the store for that
     * product, or else with USER_CANCELED and no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        PlayStore.Listing listing;
        if (params.skuDetails != null) {
            listing = params.skuDetails.listing;
        } else if (params.productDetailsParamsList != null && !params.productDetailsParamsList.isEmpty()) {
            BillingFlowParams.ProductDetailsParams product = params.productDetailsParamsList.get(0);
            listing = product.productDetails.listing;
            if (ProductType.SUBS.equals(listing.type) && !listing.offerToken().equals(product.offerToken)) {
                return new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
            }
        } else {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
        }
        Purchase purchase = PlayStore.purchases.get(listing.productId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (purchase != null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Unlike the other calls here, this works without startConnection; Play Billing answers
     * SERVICE_DISCONNECTED when the client is not connected.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : PlayStore.purchases.values()) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here; in Play Billing it allows pending purchases, and build throws without
         * it.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without checks; Play Billing's build throws IllegalArgumentException when no
         * PurchasesUpdatedListener is set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
