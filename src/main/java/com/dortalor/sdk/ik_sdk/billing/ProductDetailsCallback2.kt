/*
 * Passes product-detail results and billing errors to an optional listener, wrapping each
 * notification in a block given to dispatcher.post. A null listener turns both paths into no-ops.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener

internal class ProductDetailsCallback2(
    private val dispatcher: BillingService,
    private val listener: IKBillingDetailListener<SdkProductDetails>?
) : BillingErrorListener {

    override fun onProductsLoaded(products: List<SdkProductDetails>?) {
        dispatcher.post {
            notifySuccess(listener, products)
        }
    }

    override fun onBillingError(error: IKBillingError) {
        dispatcher.post {
            notifyError(listener, error)
        }
    }

    private companion object {
        fun notifySuccess(
            listener: IKBillingDetailListener<SdkProductDetails>?,
            products: List<SdkProductDetails>?
        ) {
            // Only the first product reaches the listener: a null or empty list gives
            // onSuccess(null), and any further products are dropped.
            listener?.onSuccess(products?.firstOrNull())
        }

        fun notifyError(
            listener: IKBillingDetailListener<SdkProductDetails>?,
            error: IKBillingError
        ) {
            listener?.onError(error)
        }
    }
}
