/*
 * Fails and removes the pending purchase callback for one product; runCatching swallows errors,
 * and a missing entry skips the notice.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class RemoteConfig(
    private val manager: BillingManager,
    private val productId: String,
) {
    fun run() {
        runCatching {
            manager.pendingCallbacks[productId]
                ?.onPurchaseFailed(productId, IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE)
            manager.pendingCallbacks.remove(productId)
        }
    }
}
