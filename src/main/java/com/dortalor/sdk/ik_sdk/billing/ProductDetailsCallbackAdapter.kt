/*
 * Turns product-list and billing-error callbacks into calls on a detail listener. Each
 * notification goes through BillingService.post rather than calling the listener directly.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener

class ProductDetailsCallbackAdapter(
    private val listener: IKBillingDetailListener<SdkProductDetails>?,
) : BillingErrorListener {

    override fun onProductsLoaded(list: List<SdkProductDetails>?) {
        BillingService.post { notifySuccess(listener, list) }
    }

    override fun onBillingError(error: IKBillingError) {
        BillingService.post { notifyError(listener, error) }
    }

    companion object {
        private fun notifySuccess(
            listener: IKBillingDetailListener<SdkProductDetails>?,
            list: List<SdkProductDetails>?,
        ) {
            // Only the first product reaches the listener, so an empty or null list gives
            // onSuccess(null).
            listener?.onSuccess(list?.firstOrNull())
        }

        private fun notifyError(listener: IKBillingDetailListener<SdkProductDetails>?, e: IKBillingError) {
            listener?.onError(e)
        }
    }
}
