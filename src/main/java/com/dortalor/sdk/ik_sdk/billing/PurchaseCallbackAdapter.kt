/*
 * Adapts internal purchase outcomes to the public purchase listener, with every notification
 * posted through BillingService.post. A completed purchase makes two posts, onBillingSuccess with
 * the product id and then onPurchaseSuccess with the purchase info, while a failure wraps its
 * error code in IKBillingError. A null listener turns every notification into a no-op.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKPurchaseListener
import com.dortalor.sdk.ik_sdk.events.PurchaseCallback

/**
 * 购买回调适配器。
 * 将购买结果（成功/失败）转发到对外的 [IKBillingPurchaseListener]。
 */
internal class PurchaseCallbackAdapter(
    private val listener: IKBillingPurchaseListener?
) : PurchaseCallback {

    override fun onPurchaseCompleted(info: PurchaseInfo?, productId: String) {
        BillingService.post { notifySuccess(listener, productId) }
        BillingService.post { notifyPurchase(listener, info) }
    }

    override fun onPurchaseFailed(productId: String, error: IKSdkBillingErrorCode) {
        BillingService.post { notifyFailure(listener, productId, error) }
    }

    private fun notifySuccess(listener: IKBillingPurchaseListener?, productId: String) {
        listener?.onBillingSuccess(productId)
    }

    private fun notifyPurchase(listener: IKBillingPurchaseListener?, info: PurchaseInfo?) {
        // Only listeners that also implement IKPurchaseListener receive the PurchaseInfo, which
        // may itself be null.
        if (listener is IKPurchaseListener) {
            listener.onPurchaseSuccess(info)
        }
    }

    private fun notifyFailure(listener: IKBillingPurchaseListener?, productId: String, error: IKSdkBillingErrorCode) {
        listener?.onBillingFail(productId, IKBillingError(error))
    }
}
