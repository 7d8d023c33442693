/*
 * Checks the cached inapp and subs purchases for productId. A hit goes straight to
 * handlePurchaseResult; a miss builds a chain of listeners and queries inapp purchases.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.sdk.ik_sdk.events.PurchaseCallback
import kotlinx.coroutines.CoroutineScope

/**
 * 协程：商品已购（inapp 或 subs）时直接处理购买结果，否则先查询 inapp 购买记录。
 */
class PurchaseRestoreCoroutine(
    private val billing: BillingManager,
    private val productId: String,
    private val callback: PurchaseCallback?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Either cache counts, so a product found among subscriptions also skips the query.
        val alreadyPurchased = billing.inAppCache.isPurchased(productId) || billing.subsCache.isPurchased(productId)
        if (alreadyPurchased) {
            billing.handlePurchaseResult(productId, callback)
        } else {
            // Both the inapp forwarder and the subs relay wrap this launcher, so whichever path
            // reports back ends up launching follow-up work in this scope.
            val purchaseListener = PurchaseEventLauncher(scope, billing, productId, callback)
            val inappListener = PurchaseListenerForwarder(billing, purchaseListener)
            val subsListener = SubsPurchaseRelay(billing, purchaseListener)
            val inappCallback = SubsPurchaseCallback(billing, inappListener, subsListener)
            billing.queryPurchases("inapp", billing.inAppCache, inappCallback)
        }
    }
}
