/*
 * Fetches details for one in-app product on the IO dispatcher and passes the outcome to the
 * optional listener through an adapter.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InAppDetailsLoader(
    private val productId: String,
    private val listener: IKBillingDetailListener<SdkProductDetails>?
) {
    suspend fun load() {
        // If there is no billing manager yet, load returns without ever calling the listener.
        val bm       = BillingService.billingManager ?: return
        val callback  = ProductDetailsAdapter(listener)
        withContext(Dispatchers.IO) { ProductPriceLoader("inapp", bm, callback, productId).load() }
    }
}
