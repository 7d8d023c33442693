/*
 * Bridges BillingDataStore events to an IKNewBillingHandlerListener. Each override hands a task to
 * BillingService.post, and that task forwards the event to the listener through a private notify
 * helper. Purchase events are reduced to the order id and purchase token from the purchase data.
 * Error codes are wrapped in IKBillingError.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.pub.IKNewBillingHandlerListener
import com.dortalor.sdk.ik_sdk.events.BillingDataStore

class NewBillingHandlerAdapter(
    private val listener: IKNewBillingHandlerListener,
) : BillingDataStore {
    override fun onProductPurchased(
        productId: String,
        info: PurchaseInfo?,
    ) {
        // The listener is not called on the reporting call itself but inside the posted task.
        BillingService.post { notifyProductPurchased(listener, productId, info) }
    }

    override fun onBillingDataSave(isSaved: Boolean) {
        BillingService.post { notifyBillingDataSave(listener, isSaved) }
    }

    override fun onBillingInitialized() {
        BillingService.post { notifyBillingInitialized(listener) }
    }

    override fun onPurchaseHistoryRestored() {
        BillingService.post { notifyPurchaseHistoryRestored(listener) }
    }

    override fun onBillingError(
        error: IKSdkBillingErrorCode,
        cause: Throwable?,
    ) {
        // The cause throwable is dropped, so only the error code reaches the listener.
        BillingService.post { notifyBillingError(listener, error) }
    }

    private fun notifyProductPurchased(
        listener: IKNewBillingHandlerListener,
        productId: String,
        info: PurchaseInfo?,
    ) {
        // Both values are null when info or its purchase data is null, and the listener is still
        // called with them.
        val orderId = info?.purchaseData?.orderId
        val purchaseToken = info?.purchaseData?.purchaseToken
        listener.onProductPurchased(productId, orderId, purchaseToken)
    }

    private fun notifyBillingDataSave(
        listener: IKNewBillingHandlerListener,
        isSaved: Boolean,
    ) {
        listener.onBillingDataSave(isSaved)
    }

    private fun notifyBillingInitialized(listener: IKNewBillingHandlerListener) {
        listener.onBillingInitialized()
    }

    private fun notifyPurchaseHistoryRestored(listener: IKNewBillingHandlerListener) {
        listener.onPurchaseHistoryRestored()
    }

    private fun notifyBillingError(
        listener: IKNewBillingHandlerListener,
        code: IKSdkBillingErrorCode,
    ) {
        listener.onBillingError(IKBillingError(code))
    }
}
