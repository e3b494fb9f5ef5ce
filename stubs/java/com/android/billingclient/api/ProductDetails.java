// Stand-in for Play Billing's com.android.billingclient.api.ProductDetails: a catalogued product
// as the ProductDetails query answers it; a subscription has one offer of one recurring phase.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {

    final PlayStore.Listing listing;

    ProductDetails(PlayStore.Listing listing) {
        this.listing = listing;
    }

    public String getProductId() {
        return listing.productId;
    }

    public String getTitle() {
        return listing.title;
    }

    public String getDescription() {
        return listing.description;
    }

    /** Null for an in-app product, as in Play Billing. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(listing.type)) {
            return null;
        }
        return Collections.singletonList(new SubscriptionOfferDetails(listing));
    }

    public static final class SubscriptionOfferDetails {
        private final PlayStore.Listing listing;

        SubscriptionOfferDetails(PlayStore.Listing listing) {
            this.listing = listing;
        }

        /**
         * Derived from the product ID, so it is the same on every query; Play Billing's offer
         * tokens are opaque strings issued by the store.
         */
        public String getOfferToken() {
            return listing.offerToken();
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases(Collections.singletonList(new PricingPhase(listing)));
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final PlayStore.Listing listing;

        PricingPhase(PlayStore.Listing listing) {
            this.listing = listing;
        }

        public String getFormattedPrice() {
            return listing.formattedPrice;
        }

        public String getPriceCurrencyCode() {
            return listing.currencyCode;
        }

        public String getBillingPeriod() {
            return listing.billingPeriod;
        }

        /** 0: the phase recurs until the subscription ends. */
        public int getBillingCycleCount() {
            return 0;
        }
    }
}
