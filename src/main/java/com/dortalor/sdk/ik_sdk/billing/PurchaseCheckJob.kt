/*
 * Decides how a purchase request for one product goes on, based on the billing manager's in-app
 * cache. A product not yet bought goes straight to BillingService.handlePurchase. An owned product
 * either reports onProductAlreadyPurchased or, when buyMultipleTime is set, is consumed first,
 * with a PurchaseResultListener that carries the activity, product and listener onward.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener

internal class PurchaseCheckJob(
    private val productId: String,
    private val buyMultipleTime: Boolean,
    private val listener: IKBillingPurchaseListener?,
    private val activity: Activity,
) {
    suspend fun run() {
        val manager = BillingService.billingManager
        // A missing manager or cache counts as not purchased, so the request falls through to
        // handlePurchase.
        val isPurchased = manager?.inAppCache?.isPurchased(productId) ?: false
        if (!isPurchased) {
            BillingService.log("purchase") { notPurchasedLogMessage(this.productId, this.buyMultipleTime) }
            BillingService.handlePurchase(this.activity, this.productId, this.listener)
        } else {
            BillingService.log("purchase") { purchasedLogMessage(this.productId, this.buyMultipleTime) }
            if (!this.buyMultipleTime) {
                this.listener?.onProductAlreadyPurchased(this.productId)
            } else {
                // For repeatable purchases the owned item is consumed and PurchaseResultListener
                // gets the outcome; if billingManager is null here, nothing happens and the
                // listener is never called.
                BillingService.billingManager?.consumePurchase(
                    this.productId,
                    PurchaseResultListener(this.activity, this.productId, this.listener, this.buyMultipleTime),
                )
            }
        }
    }

    companion object {
        private fun purchasedLogMessage(productId: String, buyMultipleTime: Boolean): String =
            "productId=$productId, BuyMultipleTime=$buyMultipleTime isPurchased true"

        private fun notPurchasedLogMessage(productId: String, buyMultipleTime: Boolean): String =
            "productId=$productId, BuyMultipleTime=$buyMultipleTime isPurchased false"
    }
}
