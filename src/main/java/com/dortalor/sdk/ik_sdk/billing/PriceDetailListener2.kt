/*
 * Turns a product-detail lookup into two prices for a value listener, the original and one raised
 * by markupPercent percent, and hands both success and error results to BillingService.post
 * instead of calling the listener directly.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.billing.listener.IKBillingValueListenerBase
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener

internal class PriceDetailListener2(
    private val base: IKBillingValueListenerBase,
    private val markupPercent: Int
) : IKBillingDetailListener<SdkProductDetails> {

    private fun notifyError(base: IKBillingValueListenerBase?, e: IKBillingError) {
        base?.onError(e)
    }

    private fun notifyPriceResult(
        base: IKBillingValueListenerBase,
        details: SdkProductDetails?,
        originalPrice: Double,
        adjustedPrice: Double
    ) {
        (base as IKBillingValueListener).onResult(
            details?.priceText ?: "${BillingService.formatPrice(originalPrice)} ${details?.currency ?: ""}",
            BillingService.formatPrice(adjustedPrice)
        )
    }

    override fun onSuccess(details: SdkProductDetails?) {
        val originalPrice = details?.priceValue ?: 0.0
        // Listeners that are not IKBillingValueListener get no success callback at all.
        if (base !is IKBillingValueListener) return
        // 在原价基础上加价 markupPercent%
        val adjustedPrice = originalPrice + (markupPercent.toFloat() / 100f * originalPrice)
        BillingService.post {
            notifyPriceResult(base, details, originalPrice, adjustedPrice)
        }
    }

    override fun onError(error: IKBillingError) {
        BillingService.post { notifyError(base, error) }
    }
}
