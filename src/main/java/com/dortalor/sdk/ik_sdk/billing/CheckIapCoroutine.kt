package com.dortalor.sdk.ik_sdk.billing

internal class CheckIapCoroutine(private val manager: BillingManager2) {

    suspend fun run() {
        logger.log("whenProductPurchased") { "checkIAPSuspend start run" }
        manager.checkIap(BillingRefreshCallback(manager), false)
    }
}
