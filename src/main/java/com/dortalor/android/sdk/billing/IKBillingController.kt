package com.dortalor.android.sdk.billing

/**
 * Purchase state queries for the app.
 */
object IKBillingController {

    suspend fun isProductSubscribed(productId: String): Boolean = false
}
