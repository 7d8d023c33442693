/*
 * Supplies product details for one product id. It serves them from the billing manager's in-app or
 * subscription cache when the entry is usable. Otherwise it fetches them, passing the callback,
 * cache, id and manager to a ProductsCallbackWrapper.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductPriceLoader(
    private val productType: String,
    private val repository: BillingManager,
    private val callback: BillingErrorListener,
    private val productId: String,
) {
    suspend fun load() {
        // Any product type other than "inapp" selects the subscription cache.
        val cache = if (productType == "inapp") {
            repository.inAppCache
        } else {
            repository.subsCache
        }

        // A missing entry, or a value that is not a Pair, leaves this null and forces a fetch.
        val cachedPayload = runCatching {
            cache.products[productId] as? Pair<Number, List<SdkProductDetails>?>
        }.getOrNull()

        // Cached details are used only while still valid and when at least one has a price
        val useCache = cachedPayload != null
                && withContext(Dispatchers.Default) {
            // The stored number is given to ExpiryCheck on the Default dispatcher, and a true
            // result rules out the cache.
            !ExpiryCheck(cachedPayload.first.toLong())()
        }
                && cachedPayload.second?.any { it.priceValue > 0.0 } == true

        if (useCache) {
            callback.onProductsLoaded(cachedPayload?.second.orEmpty())
        } else {
            repository.fetchProducts(
                productId,
                productType,
                ProductsCallbackWrapper(callback, cache, productId, repository),
            )
        }
    }
}
