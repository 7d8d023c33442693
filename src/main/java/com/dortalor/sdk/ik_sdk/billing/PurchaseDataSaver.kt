package com.dortalor.sdk.ik_sdk.billing

internal class PurchaseDataSaver(
    private val manager: BillingService,
) {

    fun save() {
        // Any exception from logging or saving is swallowed so callers never see it.
        runCatching {
            DebugLog.log("whenProductPurchased") { billingFailMessage() }
            // Saves false, and nothing is saved when dataStore is null.
            manager.dataStore?.onBillingDataSave(false)
        }
    }

    private companion object {
        fun billingFailMessage() = "onBillingFail send"
    }
}
