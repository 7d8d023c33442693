package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKPurchaseListener
import com.dortalor.sdk.ik_sdk.events.PurchaseCallback

/**
 * Adapts [IKBillingPurchaseListener] to [PurchaseCallback] for [BillingManager].
 *
 * Bridges internal billing callbacks (success/fail) to the public listener interface.
 */
internal class PurchaseListenerAdapter(
    private val listener: IKBillingPurchaseListener?
) : PurchaseCallback {

    /**
     * Notifies the public listener of a successful purchase via [IKBillingPurchaseListener.onBillingSuccess],
     * and via [IKPurchaseListener.onPurchaseSuccess] when the listener supports it.
     *
     * @param info normalized purchase info (may be null)
     * @param productId the purchased product ID
     */
    override fun onPurchaseCompleted(info: PurchaseInfo?, productId: String) {
        BillingService.log("purchase"){ "handlePurchase onBillingSuccess_ productId=$productId" }
        // Each callback is dispatched separately, so an exception in one cannot stop the other
        // from running.
        BillingService.post {
            listener?.onBillingSuccess(productId)
        }
        BillingService.post {
            (listener as? IKPurchaseListener)?.onPurchaseSuccess(info)
        }
    }

    /**
     * Notifies the public listener of a purchase failure via [IKBillingPurchaseListener.onBillingFail].
     *
     * @param productId the product ID that failed
     * @param error the error code
     */
    override fun onPurchaseFailed(productId: String, error: IKSdkBillingErrorCode) {
        BillingService.log("purchase"){ "handlePurchase onBillingFail_ ${error}" }
        BillingService.post {
            // The SDK error code is wrapped in IKBillingError before it reaches the public
            // listener.
            listener?.onBillingFail(productId, IKBillingError(error))
        }
    }
}
