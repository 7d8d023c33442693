/*
 * Gives BillingManager its first purchase read after connecting, and ties the success of that read
 * to the ready flag.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

/**
 * Run once the billing client first connects: reads the purchases the user owns, then marks the
 * manager ready and tells the handler the purchase history is restored.
 */
internal open class ReadyCheckBlock(private val manager: BillingManager) {
    fun run() {
        manager.refreshPurchases(object : PurchaseListener {
            override fun onPurchased(purchaseInfo: PurchaseInfo?) {
                // This runs on the main thread, because notifyPurchased posts this listener there.
                manager.ready = true
                manager.dataStore?.onPurchaseHistoryRestored()
            }

            // A failed first read is dropped: ready stays false and the handler hears nothing.
            override fun onPurchaseFailed(error: IKSdkBillingErrorCode) {}
        })
    }
}
