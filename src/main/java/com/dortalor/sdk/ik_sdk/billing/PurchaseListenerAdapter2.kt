/*
 * Adapts PurchaseCallback results to an optional IKBillingPurchaseListener. Each outcome is logged
 * under the "subscribe" tag, and the listener calls are posted via BillingService.post. With a
 * null listener, every posted task does nothing.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKPurchaseListener
import com.dortalor.sdk.ik_sdk.events.PurchaseCallback

class PurchaseListenerAdapter2(
    private val listener: IKBillingPurchaseListener?,
) : PurchaseCallback {
    override fun onPurchaseCompleted(
        info: PurchaseInfo?,
        productId: String,
    ) {
        val logic = BillingService
        // The message is built in a lambda, so it is only formed when the log call runs it.
        logic.log("subscribe") { " onBillingSuccess_ productId=$productId" }
        // Success posts two separate tasks in this order: onBillingSuccess for any listener, then
        // onPurchaseSuccess with the full PurchaseInfo only for an IKPurchaseListener.
        logic.post { notifyBillingSuccess(listener, productId) }
        logic.post { notifyPurchaseSuccess(listener, info) }
    }

    override fun onPurchaseFailed(
        productId: String,
        error: IKSdkBillingErrorCode,
    ) {
        val logic = BillingService
        logic.log("subscribe") { " onBillingFail_ $error" }
        logic.post { notifyBillingFail(listener, productId, error) }
    }

    private fun notifyBillingSuccess(
        listener: IKBillingPurchaseListener?,
        productId: String,
    ) {
        listener?.onBillingSuccess(productId)
    }

    private fun notifyPurchaseSuccess(
        listener: IKBillingPurchaseListener?,
        info: PurchaseInfo?,
    ) {
        if (listener is IKPurchaseListener) {
            listener.onPurchaseSuccess(info)
        }
    }

    private fun notifyBillingFail(
        listener: IKBillingPurchaseListener?,
        productId: String,
        code: IKSdkBillingErrorCode,
    ) {
        // The error code is wrapped in an IKBillingError, and the product id is passed unchanged.
        listener?.onBillingFail(productId, IKBillingError(code))
    }
}
