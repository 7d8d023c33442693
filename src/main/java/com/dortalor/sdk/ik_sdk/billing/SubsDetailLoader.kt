/*
 * Fetches subscription details for one product by running a ProductPriceLoader of type "subs" on
 * the IO dispatcher. The listener is wrapped in ProductDetailsCallbackAdapter.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads subscription details for a single product ID and reports them via [IKBillingDetailListener].
 */
internal class SubsDetailLoader(
    private val productId: String,
    private val listener: IKBillingDetailListener<SdkProductDetails>
) {
    suspend fun load() {
        // With no billing manager, load returns at once and the listener is never called.
        val client = BillingService.billingManager ?: return
        withContext(Dispatchers.IO) {
            ProductPriceLoader(
                productType = "subs",
                repository = client,
                callback = ProductDetailsCallbackAdapter(listener),
                productId = productId
            ).load()
        }
    }
}
