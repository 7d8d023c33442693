package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the details of an in-app product and reports the first result to the listener

internal class ProductDetailsQuery(
    private val manager: BillingService,
    private val productType: String,
    private val listener: IKBillingDetailListener<SdkProductDetails>?
) {
    suspend fun run() {
        // Without a billing manager the query ends silently and the listener is never called.
        val billingManager = manager.billingManager ?: return
        val fetchCallback = ProductDetailsCallback(manager, listener)
        withContext(Dispatchers.IO) {
            // The product type is always "inapp"; the productType argument is passed separately to
            // the loader.
            ProductPriceLoader("inapp", billingManager, fetchCallback, productType).load()
        }
    }
}
