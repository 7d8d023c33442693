package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKBillingError

/**
 * Callback for handling billing-related events.
 */
interface IKBillingHandlerListener {
    /**
     * Called when the billing service is connected.
     */
    fun onBillingInitialized()

    /**
     * Called when the purchase history is restored.
     */
    fun onPurchaseHistoryRestored()

    /**
     * Called when billing data is saved.
     *
     * @param isPaySuccess Indicates if the payment was successful.
     */
    fun onBillingDataSave(isPaySuccess: Boolean) {

    }

    /**
     * Called when an error occurs during billing operations.
     *
     * @param error The error that occurred.
     */
    fun onBillingError(error: IKBillingError)
    /**
     * Reports a purchased product; orderId is nullable, so callers must handle a purchase without
     * an order id.
     */
    fun onProductPurchased(productId: String, orderId: String?)
}
