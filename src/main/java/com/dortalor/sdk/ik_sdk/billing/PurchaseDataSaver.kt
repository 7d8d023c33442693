/*
 * Logs a billing-failure message and calls the data store's onBillingDataSave with false;
 * runCatching discards any exception, and a null store skips the call.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.sdk.ik_sdk.bootstrap.Logger2

internal class PurchaseDataSaver(
    private val manager: BillingService,
) {

    fun save() {
        runCatching {
            Logger2.logDebug("whenProductPurchased") { billingFailMessage() }
            manager.dataStore?.onBillingDataSave(false)
        }
    }

    private companion object {
        fun billingFailMessage() = "onBillingFail send"
    }
}
