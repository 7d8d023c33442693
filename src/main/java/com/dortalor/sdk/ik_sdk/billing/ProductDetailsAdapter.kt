package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener

class ProductDetailsAdapter(private val listener: IKBillingDetailListener?) : BillingErrorListener {
    /**
     * Posting through the shared state delivers the listener callback on whatever the state
     * dispatches to, not the caller's thread.
     */
    override fun onBillingError(error: IKBillingError) {
        val result = error
        BillingService.state.post { notifyError(listener, result) }
    }

    /**
     * Only the first product is forwarded; a null or empty list yields onSuccess(null).
     */
    override fun onProductsLoaded(list: List<SdkProductDetails>?) {
        BillingService.state.post { notifySuccess(listener, list?.firstOrNull()) }
    }

    private fun notifyError(listener: IKBillingDetailListener?, e: IKBillingError) { listener?.onError(e) }

    private fun notifySuccess(listener: IKBillingDetailListener?, p: SdkProductDetails?) { listener?.onSuccess(p) }
}
