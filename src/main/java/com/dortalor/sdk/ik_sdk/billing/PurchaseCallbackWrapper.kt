/*
 * Receives the result of consuming a multi-purchase product and passes it to the data store, the
 * caller's listener and any pending callback for the product, which is then removed.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.sdk.ik_sdk.events.PurchaseCallback

class PurchaseCallbackWrapper internal constructor(
    private val manager: BillingManager,
    private val productId: String,
    private val purchaseInfo: PurchaseInfo,
    private val listener: PurchaseCallback?
) : PurchaseListener {

    override fun onPurchased(pi: PurchaseInfo?) {
        // The data store gets the purchaseInfo captured at construction, while the listeners get
        // pi from the consume result, which may be null.
        manager.dataStore?.let {
            it.onProductPurchased(productId, purchaseInfo)
        }
        listener?.onPurchaseSuccess(pi, productId)
        runCatching {
            manager.pendingCallbacks[productId]?.onPurchaseSuccess(pi, productId)
            manager.pendingCallbacks.remove(productId)
        }
    }

    override fun onPurchaseFailed(error: IKSdkBillingErrorCode) {
        manager.dataStore?.let {
            it.onProductPurchased(productId, purchaseInfo)
        }
        listener?.onPurchaseError(productId, error)
        // Pending callbacks receive the same error
        runCatching {
            manager.pendingCallbacks[productId]?.onPurchaseError(productId, error)
            manager.pendingCallbacks.remove(productId)
        }
    }
}
