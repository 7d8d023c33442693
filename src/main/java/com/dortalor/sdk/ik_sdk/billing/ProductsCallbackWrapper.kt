/*
 * Wraps a BillingErrorListener so that loaded products for one productId are cached with a
 * timestamp before the wrapped listener sees them.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError

class ProductsCallbackWrapper(
    private val callback: BillingErrorListener,
    private val cache: PurchaseCache,
    private val productId: String,
    private val store: BillingManager,
) : BillingErrorListener {

    override fun onProductsLoaded(products: List<SdkProductDetails>?) {
        // A null list is dropped: it is neither cached nor passed on.
        products?.let {
            // A failed cache write is swallowed, so the callback still runs.
            runCatching {
                cache.products[productId] = System.currentTimeMillis() to it
            }
            callback.onProductsLoaded(it)
        }
    }

    override fun onBillingError(error: IKBillingError) {
        callback.onBillingError(error)
    }

}
