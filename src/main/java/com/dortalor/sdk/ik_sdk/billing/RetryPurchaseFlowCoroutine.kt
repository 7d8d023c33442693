/*
 * Launched by PurchaseEventLauncher when a purchase is reported, it passes productId and the
 * optional callback to BillingManager.handlePurchaseResult and ignores its scope.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.sdk.ik_sdk.events.PurchaseCallback
import kotlinx.coroutines.CoroutineScope

/**
 * 协程：交给 [BillingManager.handlePurchaseResult] 处理该商品的购买结果。
 */
class RetryPurchaseFlowCoroutine(
    private val billing: BillingManager,
    private val productId: String,
    private val callback: PurchaseCallback?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        billing.handlePurchaseResult(productId, callback)
    }
}
