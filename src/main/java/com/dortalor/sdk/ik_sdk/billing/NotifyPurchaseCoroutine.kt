/*
 * Delivers a finished purchase. Products listed as multi-purchase are consumed first and reported
 * later by PurchaseCallbackWrapper; other products are recorded and reported at once. Nothing
 * happens when the manager has no data store.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.listener.keep.SDKIAPProductIDProvider
import com.dortalor.sdk.ik_sdk.events.PurchaseCallback

internal suspend fun notifyPurchase(
    manager: BillingManager,
    productId: String,
    purchaseInfo: PurchaseInfo,
    listener: PurchaseCallback?
) {
        manager.dataStore?.let {
            // Products that can be purchased multiple times go through consumePurchase first
            val iapProvider: SDKIAPProductIDProvider? = IkBillingSecurity.productIdProvider
            val ps = iapProvider?.listProductIDsCanPurchaseMultiTime()
            if (iapProvider != null && ps != null && ps.contains(productId)) {
                val wrapper = PurchaseCallbackWrapper(manager, productId, purchaseInfo, listener)
                manager.consumePurchase(productId, wrapper)
            } else {
                it.onProductPurchased(productId, purchaseInfo)
                listener?.onPurchaseSuccess(purchaseInfo, productId)
                // A pending callback for this product gets one success call and is then removed;
                // if it throws, runCatching swallows the error and the entry stays.
                runCatching {
                    manager.pendingCallbacks[productId]?.onPurchaseSuccess(purchaseInfo, productId)
                    manager.pendingCallbacks.remove(productId)
                }
            }
        }
}
