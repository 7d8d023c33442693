/*
 * Turns a product-detail lookup into a display price and a marked-up price for a value listener,
 * posting each callback through BillingService.post.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.billing.listener.IKBillingValueListenerBase
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener

class ProductDetailListenerAdapter(
    private val listener: IKBillingValueListenerBase?,
    private val markupPercent: Int,
) : IKBillingDetailListener<SdkProductDetails> {
    override fun onError(error: IKBillingError) {
        BillingService.post { notifyError(listener, error) }
    }

    override fun onSuccess(details: SdkProductDetails?) {
        // Missing details count as a price of 0.0.
        val base = details?.priceValue ?: 0.0
        // A listener of any other kind, or a null one, gets no success callback at all.
        if (listener !is IKBillingValueListener) return
        // The percent is divided as a float, for example 20 / 100f = 0.2, then 0.2 * 10.0 + 10.0 =
        // 12.0 for a base of 10.0.
        val markup = markupPercent / 100f * base + base
        BillingService.post {
            notifyPriceResult(listener, details, base, markup)
        }
    }

    private fun notifyError(base: IKBillingValueListenerBase?, error: IKBillingError) {
        base?.onError(error)
    }

    private fun notifyPriceResult(
        base: IKBillingValueListenerBase,
        details: SdkProductDetails?,
        basePrice: Double,
        markUpPrice: Double,
    ) {
        // onSuccess posts this only for an IKBillingValueListener, so the cast matches.
        val valueListener = base as IKBillingValueListener
        val price =
            details?.priceText ?: run {
                val s = BillingService.formatPrice(basePrice)
                val c = details?.currency.orEmpty()
                "$s $c"
            }
        valueListener.onResult(price, BillingService.formatPrice(markUpPrice))
    }
}
