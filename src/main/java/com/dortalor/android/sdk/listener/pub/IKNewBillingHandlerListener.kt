/*
 * Billing events that an app implements. onBillingDataSave is the only method with an empty
 * default, so implementers must override the other four but may ignore it.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKBillingError

/**
 * Billing handler callbacks like IKBillingHandlerListener, with the purchase token of a purchased
 * product as well as its order id (either may be null).
 */
interface IKNewBillingHandlerListener {
    fun onBillingInitialized()
    fun onPurchaseHistoryRestored()
    fun onBillingDataSave(isPaySuccess: Boolean) {}
    fun onBillingError(error: IKBillingError)
    fun onProductPurchased(productId: String, orderId: String?, purchaseToken: String?)
}
