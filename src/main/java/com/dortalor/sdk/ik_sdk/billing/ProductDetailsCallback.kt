/*
 * Relays loaded product details or a billing error to an optional listener, wrapping each call in
 * the owner's post instead of calling it directly.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener

internal class ProductDetailsCallback(
    private val owner: BillingService,
    private val listener: IKBillingDetailListener<SdkProductDetails>?
) : BillingErrorListener {
    override fun onProductsLoaded(list: List<SdkProductDetails>?) {
        // Only the first product is passed on; a null or empty list gives null.
        owner.post { listener?.onSuccess(list?.firstOrNull()) }
    }
    override fun onBillingError(error: IKBillingError) {
        owner.post { listener?.onError(error) }
    }
}
