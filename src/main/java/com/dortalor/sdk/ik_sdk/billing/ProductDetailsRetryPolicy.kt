/*
 * Queries product details up to three times, one second apart, until the first product returned
 * carries subscription offers. Each query turns the callback API into a suspend call. The answer
 * is a Result, so a missing client and a lack of offers reach the caller the same way.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks again for the details of a subscription that came without offers. */
internal object ProductDetailsRetryPolicy {
    private const val ATTEMPTS = 3
    private const val WAIT_MS = 1000L

    suspend fun requestWithRetry(
        client: BillingClient?,
        productId: String,
        productType: String,
    ): Result<List<ProductDetails>> {
        if (client == null) return Result.failure(IllegalStateException("No billing client"))
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build())
        ).build()
        // The wait comes only between attempts, so there is at most 2000 ms of waiting in all.
        repeat(ATTEMPTS) { attempt ->
            if (attempt > 0) delay(WAIT_MS)
            val list = suspendCancellableCoroutine<List<ProductDetails>?> { cont ->
                client.queryProductDetailsAsync(params) { result, details ->
                    cont.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) details else null)
                }
            }
            // Only the first product's offers are checked.
            if (!list.isNullOrEmpty() && !list.first().subscriptionOfferDetails.isNullOrEmpty()) {
                return Result.success(list)
            }
        }
        // Reached after the third attempt fails; the error names the product id.
        return Result.failure(IllegalStateException("No offer for $productId"))
    }
}
