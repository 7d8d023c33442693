/*
 * Receives product details, adds markupPercent percent to the store price and delivers the
 * original and raised prices to the base listener through BillingService.post; the base must be an
 * IKBillingValueListener to get a result.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.billing.listener.IKBillingValueListenerBase
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener

internal class PriceDetailListenerDup(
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
        // Null details count as 0.0, so both prices come out as zero.
        val originalPrice = details?.priceValue ?: 0.0
        // Other listener types are dropped silently here, though they still receive errors through
        // onError.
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
