/*
 * Starts a purchase of one product by calling consumePurchase on the shared billingManager with a
 * PurchaseLauncher for this activity and listener. Nothing happens when billingManager is null.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener

internal class PurchaseProductCoroutine(
    private val productId: String,
    private val activity: Activity,
    private val listener: IKBillingPurchaseListener
) {
    suspend fun run() {
        BillingService.billingManager?.consumePurchase(
            productId,
            PurchaseLauncher(activity, productId, listener)
        )
    }
}
