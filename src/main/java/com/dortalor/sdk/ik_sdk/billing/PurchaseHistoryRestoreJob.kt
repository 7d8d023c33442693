/*
 * Asks the billing data store to handle restored purchase history, ignoring any exception.
 */
package com.dortalor.sdk.ik_sdk.billing

internal class PurchaseHistoryRestoreJob {

    suspend fun run() {
        runCatching {
            BillingService.dataStore?.onPurchaseHistoryRestored()
        }
    }
}
