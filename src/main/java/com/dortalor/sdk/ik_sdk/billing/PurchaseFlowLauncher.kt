/*
 * Starts a purchase through the shared BillingService billing manager, wrapping the listener in
 * PurchaseCallbackAdapter. When no old product ID is given, it first checks whether the client
 * supports subscription updates and caches the answer on the manager. If updates are unsupported
 * it fails with BILLING_UPGRADE_NOT_VALID. The purchase itself runs as a PurchaseTask on
 * Dispatchers.Default.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Launches a purchase/subscription/upgrade flow via [BillingManager].
 */
class PurchaseFlowLauncher(
    private val activity: Activity,
    private val oldProductId: String,
    private val productId: String,
    private val listener: IKBillingPurchaseListener?,
) {
    suspend fun launch() {
        // Without a billing manager it returns silently and the listener is never called.
        val client = BillingService.billingManager ?: return
        val callback = PurchaseCallbackAdapter(listener)
        // Stored before any check, so it stays set even when the upgrade check fails.
        client.pendingProductId = productId
        if (oldProductId.isBlank()) {
            if (!client.subscriptionsSupported) {
                // A client that is not ready counts as unsupported; a cached true skips this query
                // on later calls.
                val supported = if (!client.isReady()) false
                else client.billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE)?.responseCode == BillingClient.BillingResponseCode.OK
                client.subscriptionsSupported = supported
            }
            if (!client.subscriptionsSupported) {
                callback.onPurchaseFailed(productId, IKSdkBillingErrorCode.BILLING_UPGRADE_NOT_VALID)
                return
            }
        }
        withContext(Dispatchers.Default) { PurchaseTask(client, productId, callback, activity, oldProductId).run() }
    }
}
