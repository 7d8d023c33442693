package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Checks whether any available IAP package is one of the remove ads products */
internal class RemoveAdsProductLoader {
    suspend fun load(): Boolean {
        runCatching {
            val currentTime = System.currentTimeMillis()

            // The cached result is reused for 3 minutes
            if (currentTime - IkBillingSecurity.removeAdsState.first > 3 * 60 * 1000) {
                // A null provider gives an empty list, leaving only the premium checker IDs.
                val productIDsProvider = IkBillingSecurity.productIdProvider?.listProductIDsRemoveAd() ?: listOf()
                val productFromPremiumChecker =
                    PremiumChecker.fetchIds("sdk_other_product_id_will_remove_ads")

                val allProductIDs = mutableListOf<String>()
                // Each list is added again once after a short delay if the first attempt fails
                if (runCatching { allProductIDs.addAll(productIDsProvider) }.isFailure) {
                    // Any failure on the second attempt is ignored, so that list may be left out.
                    delay(200)
                    runCatching { allProductIDs.addAll(productIDsProvider) }
                }
                if (runCatching { allProductIDs.addAll(productFromPremiumChecker) }.isFailure) {
                    delay(200)
                    runCatching { allProductIDs.addAll(productFromPremiumChecker) }
                }

                // Query packages
                val packagesResult = withContext(Dispatchers.Default) {
                    loadIapPackages()
                    IkBillingSecurity.premiumPackagesState.second.orEmpty()
                }

                // Check if any package matches remove ads products
                val hasRemoveAdsProduct = packagesResult.any { pkg ->
                    allProductIDs.contains(pkg.productId)
                }

                // Stored with the time this check started, not the time the query finished.
                IkBillingSecurity.removeAdsState = Pair(currentTime, hasRemoveAdsProduct)
            }
        }

        // Returns the cached flag, which stays stale or at its default when the refresh throws
        // before the state is written.
        return IkBillingSecurity.removeAdsState.second
    }
}
