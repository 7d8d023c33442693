/*
 * Logs, then marks billing data as saved through dataStore.onBillingDataSave(true); runCatching
 * swallows any exception, and a null dataStore skips the save.
 */
package com.dortalor.sdk.ik_sdk.billing

internal class BillingSuccessJob(private val facade: BillingService) {
    fun run() {
        runCatching {
            BillingService.log("whenProductPurchased") { successLogMessage() }
            facade.dataStore?.onBillingDataSave(true)
        }
    }

    companion object {
        private fun successLogMessage(): String = "onBillingSuccess send"
    }
}
