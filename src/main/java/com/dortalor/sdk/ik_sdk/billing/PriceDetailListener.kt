/*
 * Turns a product-details lookup into a pair of display prices for a value listener, posting each
 * result through BillingService.post.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.billing.listener.IKBillingValueListenerBase
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener

internal class PriceDetailListener(
    private val valueListener: IKBillingValueListenerBase?,
    private val markupPercent: Int
) : IKBillingDetailListener<SdkProductDetails> {
    override fun onSuccess(product: SdkProductDetails?) {
        // A missing product or price counts as 0.0, so the listener still gets a result.
        val basePrice = product?.priceValue ?: 0.0
        // For any other listener type, including null, a success produces no callback; errors are
        // still forwarded below.
        if (valueListener is IKBillingValueListener) {
            // Adds markupPercent on top of the base price, for example 20 / 100f * 10.0 + 10.0 =
            // 12.0.
            val finalPrice = markupPercent / 100f * basePrice + basePrice
            BillingService.post {
                // The first value is the store's price text when present, otherwise the formatted
                // base price plus the currency code; the second value is the marked-up price.
                valueListener.onResult(
                    product?.priceText ?: (
                            BillingService.formatPrice(basePrice) + " " + (product?.currency
                                ?: "")
                            ), BillingService.formatPrice(finalPrice)
                )
            }
        }
    }

    override fun onError(error: IKBillingError) {
        BillingService.post { valueListener?.onError(error) }
    }
}
