// Stand-in for Play Billing's BillingClient (Play Billing is not served): the stand-in store answers unpaid. It connects at once; every product it is asked about exists at the price StandInStore gives; a purchase flow ends cancelled by the user; the user owns nothing unless a test itself adds a purchase through StandInStore.addPurchase; consuming a purchase drops it from the stand-in store. Answers come on the next main-loop turn.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        standin.StandInAdScreen.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(ok());
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * This stub reports OK for every feature once it is connected; Play Billing answers
     * FEATURE_NOT_SUPPORTED for features the device lacks.
     */
    public BillingResult isFeatureSupported(String feature) {
        return ready ? ok() : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        standin.StandInAdScreen.post(() -> {
            if (!ready) {
                listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<>());
                return;
            }
            List<ProductDetails> list = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.productList) {
                list.add(StandInStore.details(product.productId, product.productType));
            }
            listener.onProductDetailsResponse(ok(), list);
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        standin.StandInAdScreen.post(() -> {
            if (!ready) {
                listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<>());
                return;
            }
            listener.onQueryPurchasesResponse(ok(), StandInStore.purchases(params.productType));
        });
    }

    /** Opens the purchase flow; the stand-in user cancels it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        if (params.productDetailsParamsList == null || params.productDetailsParamsList.isEmpty()) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No product");
        }
        standin.StandInAdScreen.post(() -> {
            if (purchasesUpdatedListener != null) {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
            }
        });
        return ok();
    }

    /**
     * This stub answers OK even when it is not connected and for any token; Play Billing reports
     * SERVICE_DISCONNECTED when it is not connected.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        standin.StandInAdScreen.post(() -> listener.onAcknowledgePurchaseResponse(ok()));
    }

    /** Uses up an owned purchase: the stand-in store forgets it. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        standin.StandInAdScreen.post(() -> {
            if (!ready) {
                listener.onConsumeResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), params.purchaseToken);
                return;
            }
            boolean owned = StandInStore.consume(params.purchaseToken);
            listener.onConsumeResponse(owned ? ok() : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Not owned"), params.purchaseToken);
        });
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This stub builds with no listener and without enablePendingPurchases; Play Billing's
         * build throws IllegalArgumentException in either case.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * This stub lacks FEATURE_NOT_SUPPORTED (-2) and NETWORK_ERROR (12) from Play Billing; the
     * codes it does have use the same values.
     */
    public static final class BillingResponseCode {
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

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
        public static final String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";

        private FeatureType() {
        }
    }
}
