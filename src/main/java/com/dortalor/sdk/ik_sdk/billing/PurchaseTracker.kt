/*
 * Runs the post-purchase steps for one product in order: it logs a start message, records the
 * purchase, loads product ids on the IO dispatcher when the security state is ready, and then
 * informs the data store.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.content.Context
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PurchaseTracker(
    private val context: Context,
    private val productId: String,
    private val purchaseInfo: PurchaseInfo?
) {
    suspend fun run() {
        BillingService.log("whenProductPurchased", this::startLogMessage)
        BillingService.trackPurchase(context, productId, purchaseInfo)
        if (IkBillingSecurity.ready) {
            withContext(Dispatchers.IO) { ProductIdLoader2(productId).load() }
        }
        // Errors from the store are swallowed.
        runCatching { BillingService.dataStore?.onProductPurchased(productId, purchaseInfo) }
    }
    private fun startLogMessage(): String = "trackingIAP start run"
}
