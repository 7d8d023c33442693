/*
 * Bridges the outcome of a purchase query back into purchase handling: each outcome builds a
 * coroutine block for productId and launches it in the given scope through BlockRunnerOnce.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import com.dortalor.sdk.ik_sdk.events.PurchaseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class PurchaseEventLauncher(
    private val scope: CoroutineScope,
    private val billing: BillingManager,
    private val productId: String,
    private val callback: PurchaseCallback?
) : PurchaseListener {
    override fun onPurchased(info: PurchaseInfo) {
        val block = RetryPurchaseFlowCoroutine(
            billing = billing,
            productId = productId,
            callback = callback
        )
        // A fresh SupervisorJob becomes the new coroutine's parent instead of the scope's job, so
        // a failure here does not cancel the scope and cancelling the scope does not stop this
        // coroutine.
        scope.launch(SupervisorJob()) { BlockRunnerOnce(block).run(this) }
    }

    override fun onPurchaseFailed(error: IKSdkBillingErrorCode) {
        // A failed query still ends in handlePurchaseResult, only through PurchaseFlowCoroutine.
        val block = PurchaseFlowCoroutine(
            billing = billing,
            productId = productId,
            callback = callback
        )
        scope.launch(SupervisorJob()) { BlockRunnerOnce(block).run(this) }
    }
}
