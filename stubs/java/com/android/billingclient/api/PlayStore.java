// Stand-in only, no such class in Play Billing: the store behind the billing client stand-in.
// It sells what tests and the example put in its catalogue, and nobody pays: no purchase exists
// and a purchase flow ends with USER_CANCELED, except for a purchase a test puts in itself.
package com.android.billingclient.api;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayStore {

    /** Whether isFeatureSupported("fff"), the product details feature, answers OK (as a current store does). */
    public static boolean productDetailsSupported = true;

    static final Map<String, Listing> catalogue = new LinkedHashMap<>();
    static final Map<String, Purchase> purchases = new LinkedHashMap<>();
    private static int orders;

    private PlayStore() {
    }

    public static void addInAppProduct(String productId, String title, String description, String formattedPrice,
            String currencyCode) {
        catalogue.put(productId, new Listing(BillingClient.ProductType.INAPP, productId, title, description,
                formattedPrice, currencyCode, null));
    }

    /** A subscription with one offer of one pricing phase, recurring every billingPeriod (ISO 8601, e.g. "P1M"). */
    public static void addSubscription(String productId, String title, String description, String formattedPrice,
            String currencyCode, String billingPeriod) {
        catalogue.put(productId, new Listing(BillingClient.ProductType.SUBS, productId, title, description,
                formattedPrice, currencyCode, billingPeriod));
    }

    /** Makes the catalogued product bought: it is owned from now on, and a purchase flow for it ends with it. */
    public static void addPurchase(String productId) {
        Listing listing = catalogue.get(productId);
        if (listing == null) {
            throw new IllegalArgumentException("not in the catalogue: " + productId);
        }
        orders++;
        purchases.put(productId, new Purchase(listing.type, "GPA.0000-" + orders, productId,
                "token-" + orders + "-" + productId, System.currentTimeMillis()));
    }

    public static void reset() {
        catalogue.clear();
        purchases.clear();
        productDetailsSupported = true;
    }

    static final class Listing {
        final String type;
        final String productId;
        final String title;
        final String description;
        final String formattedPrice;
        final String currencyCode;
        final String billingPeriod;

        Listing(String type, String productId, String title, String description, String formattedPrice,
                String currencyCode, String billingPeriod) {
            this.type = type;
            this.productId = productId;
            this.title = title;
            this.description = description;
            this.formattedPrice = formattedPrice;
            this.currencyCode = currencyCode;
            this.billingPeriod = billingPeriod;
        }

        /** The token of the subscription's one offer. */
        String offerToken() {
            return "offer-" + productId;
        }
    }
}
