/*
 * Adapts billing load callbacks for a listener that wants one product. Both errors and loaded
 * lists are handed to BillingService.post as blocks that call the listener later, and the listener
 * may be null.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener

class ProductDetailsAdapter(private val listener: IKBillingDetailListener<SdkProductDetails>?) : BillingErrorListener {
    override fun onBillingError(error: IKBillingError) {
        val result = error
        BillingService.post { notifyError(listener, result) }
    }

    override fun onProductsLoaded(list: List<SdkProductDetails>?) {
        // Only the first product is delivered; a null or empty list reaches onSuccess as null
        // rather than as an error.
        BillingService.post { notifySuccess(listener, list?.firstOrNull()) }
    }

    private fun notifyError(listener: IKBillingDetailListener<SdkProductDetails>?, e: IKBillingError) { listener?.onError(e) }

    private fun notifySuccess(listener: IKBillingDetailListener<SdkProductDetails>?, p: SdkProductDetails?) { listener?.onSuccess(p) }
}
