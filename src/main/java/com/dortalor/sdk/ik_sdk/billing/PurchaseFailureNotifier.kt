/*
 * Fails the pending purchase callback for one product with an initialize-purchase error, then
 * drops it from the pending map.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class PurchaseFailureNotifier(
    private val purchaseManager: BillingManager,
    private val productId: String
) {
    fun run() {
        runCatching {
            val purchase = purchaseManager.pendingCallbacks[productId]
            purchase?.onPurchaseFailed(productId, IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE)
            // If the callback throws, runCatching skips this removal.
            purchaseManager.pendingCallbacks.remove(productId)
        }
    }
}
