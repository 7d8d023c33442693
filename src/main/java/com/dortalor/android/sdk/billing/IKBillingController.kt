/*
 * Reports whether a subscription product is owned by asking the billing manager's subscription
 * cache, when one exists.
 */
package com.dortalor.android.sdk.billing

import com.dortalor.sdk.ik_sdk.billing.BillingService

/**
 * Purchase state queries for the app.
 */
object IKBillingController {

    /**
     * Comparing with true turns a missing billing manager or cache, or a null answer, into false.
     */
    suspend fun isProductSubscribed(productId: String): Boolean =
        BillingService.billingManager?.subsCache?.isPurchased(productId) == true
}
