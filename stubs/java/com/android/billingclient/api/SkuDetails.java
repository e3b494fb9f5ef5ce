// Stand-in for Play Billing's com.android.billingclient.api.SkuDetails: a catalogued product as
// the older SkuDetails query answers it.
package com.android.billingclient.api;

public final class SkuDetails {

    final PlayStore.Listing listing;

    SkuDetails(PlayStore.Listing listing) {
        this.listing = listing;
    }

    public String getSku() {
        return listing.productId;
    }

    public String getTitle() {
        return listing.title;
    }

    public String getDescription() {
        return listing.description;
    }

    /** Formatted with its currency's symbol, e.g. "$4.99". */
    public String getPrice() {
        return listing.formattedPrice;
    }

    public String getPriceCurrencyCode() {
        return listing.currencyCode;
    }
}
