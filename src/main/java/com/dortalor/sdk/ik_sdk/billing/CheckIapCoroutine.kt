/*
 * Logs a start marker, then asks the given BillingService to re-check purchases through a
 * BillingRefreshCallback, passing false.
 */
package com.dortalor.sdk.ik_sdk.billing

internal class CheckIapCoroutine(private val manager: BillingService) {

    suspend fun run() {
        BillingService.log("whenProductPurchased") { "checkIAPSuspend start run" }
        manager.checkIap(BillingRefreshCallback(manager), false)
    }
}
