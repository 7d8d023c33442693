/*
 * Starts a one-time ("inapp") purchase of the given product, running the launch job on the Default
 * dispatcher. The caller's listener is wrapped in a PurchaseListenerAdapter first. When
 * BillingService has no billing manager, run returns at once and the listener is never called.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity

import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseLaunchTask(
    private val activity: Activity,
    private val productId: String,
    private val callback: IKBillingPurchaseListener?
) {

    suspend fun run() {
        val manager = BillingService.billingManager ?: return
        val wrapper = PurchaseListenerAdapter(callback)
        withContext(Dispatchers.Default) {
            PurchaseLaunchJob(
                billingManager = manager,
                productId = productId,
                productType = "inapp",
                listener = wrapper,
                activity = activity
            ).run()
        }
    }
}
