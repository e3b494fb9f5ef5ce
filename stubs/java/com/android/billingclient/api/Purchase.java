// Stand-in for Play Billing's com.android.billingclient.api.Purchase: a bought product, as the
// store stand-in (PlayStore) records it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds a purchase's fields as given, with acknowledged set from within the package, whereas Play
 * Billing builds a Purchase from the store's JSON and signature and reads every getter from that
 * JSON.
 */
public final class Purchase {

    final String productType;
    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    private final long purchaseTime;
    boolean acknowledged;

    Purchase(String productType, String orderId, String productId, String purchaseToken, long purchaseTime) {
        this.productType = productType;
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(productId));
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /** Only bought purchases are recorded: the store stand-in has none pending. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
