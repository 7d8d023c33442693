// Stand-in for Play Billing's the store behind BillingClient (Play Billing is not served): every product costs 1.99 USD; the user owns only what a test adds with addPurchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInStore {
    private static final Map<Purchase, String> PURCHASES = new LinkedHashMap<>();

    private StandInStore() {
    }

    static ProductDetails details(String productId, String productType) {
        return new ProductDetails(productId, productType, "$1.99", 1_990_000L, "USD");
    }

    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Map.Entry<Purchase, String> entry : PURCHASES.entrySet()) {
            if (entry.getValue().equals(productType)) list.add(entry.getKey());
        }
        return list;
    }

    static synchronized boolean consume(String purchaseToken) {
        return PURCHASES.keySet().removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
    }

    /** For tests only: makes the user own a purchase of the given type ("inapp" or "subs"). */
    public static synchronized void addPurchase(Purchase purchase, String productType) {
        PURCHASES.put(purchase, productType);
    }

    /** For tests only: the user owns nothing again. */
    public static synchronized void clear() {
        PURCHASES.clear();
    }
}
