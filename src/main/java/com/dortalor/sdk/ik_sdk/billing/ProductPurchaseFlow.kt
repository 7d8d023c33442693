/*
 * Entry point for buying one product: it checks the billing manager's in-app cache and either
 * tells the listener the product is already owned or passes the purchase to
 * BillingService.handlePurchase.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import android.app.Activity
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener

internal class ProductPurchaseFlow(
    private val productId: String,
    private val listener: IKBillingPurchaseListener?,
    private val activity: Activity,
) {

    suspend fun purchase() {
        // Comparing with true treats a missing manager or cache as not purchased, so the purchase
        // goes ahead.
        val isPurchased =
            BillingService.billingManager?.inAppCache?.isPurchased(productId) == true
        if (isPurchased) {
            Logger2.logDebug("purchase") { alreadyPurchasedMessage(productId) }
            listener?.onProductAlreadyPurchased(productId)
        } else {
            Logger2.logDebug("purchase") { handlePurchaseMessage(productId) }
            BillingService.handlePurchase(activity, productId, listener)
        }
    }

    private companion object {
        fun alreadyPurchasedMessage(productId: String) = "productId=$productId onProductAlreadyPurchased"
        fun handlePurchaseMessage(productId: String) = "productId=$productId handlePurchase"
    }
}
