/*
 * Relays billing events from the SDK's internal BillingDataStore interface to a public
 * IKBillingHandlerListener. Each override does not call the listener directly. It queues a
 * companion helper through BillingService.post, so the listener runs whenever that queue runs it
 * rather than on the caller's stack. The helpers keep the conversions in one place: a PurchaseInfo
 * is reduced to an order id, and an internal error code is wrapped in an IKBillingError.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.pub.IKBillingDetailsHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.sdk.ik_sdk.events.BillingDataStore

internal class BillingHandlerAdapter(private val listener: IKBillingHandlerListener) :
    BillingDataStore {

    override fun onProductPurchased(productId: String, purchase: PurchaseInfo?) {
        BillingService.post { notifyProductPurchased(listener, productId, purchase) }
    }

    override fun onBillingDataSave(isDebug: Boolean) {
        BillingService.post { notifyDataSave(listener, isDebug) }
    }

    override fun onBillingInitialized() {
        BillingService.post { notifyInitialized(listener) }
    }

    override fun onPurchaseHistoryRestored() {
        BillingService.post { notifyHistoryRestored(listener) }
    }

    /**
     * Only the error code reaches the listener; the throwable is not forwarded.
     */
    override fun onBillingError(error: IKSdkBillingErrorCode, throwable: Throwable?) {
        BillingService.post { notifyBillingError(listener, error) }
    }

    private companion object {
        fun notifyInitialized(listener: IKBillingHandlerListener) {
            listener.onBillingInitialized()
        }

        fun notifyProductPurchased(
            listener: IKBillingHandlerListener,
            productId: String,
            purchase: PurchaseInfo?
        ) {
            // The order id is null when either the purchase or its purchaseData is null, so
            // listeners must accept a null id.
            listener.onProductPurchased(productId, purchase?.purchaseData?.orderId)
            // Listeners that also implement IKBillingDetailsHandlerListener get a second callback
            // with the full PurchaseInfo, always after the id-only one.
            if (listener is IKBillingDetailsHandlerListener) {
                listener.onDetailProductPurchased(purchase)
            }
        }

        fun notifyBillingError(
            listener: IKBillingHandlerListener,
            error: IKSdkBillingErrorCode
        ) {
            listener.onBillingError(IKBillingError(error))
        }

        fun notifyDataSave(listener: IKBillingHandlerListener, isDebug: Boolean) {
            listener.onBillingDataSave(isDebug)
        }

        fun notifyHistoryRestored(listener: IKBillingHandlerListener) {
            listener.onPurchaseHistoryRestored()
        }
    }
}
