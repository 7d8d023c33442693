/*
 * Decides whether a product id is a subscription or a one-time purchase by looking it up in id
 * lists. The lists come from the product-id provider, the premium checker and legacy JSON entries
 * in the ad config cache, and the first match is recorded as a temporary purchase. Subscription
 * ids are checked first, and in-app ids are gathered only when no subscription matched. A match is
 * stored in IkBillingSecurity, resets the remove-ads state and is written as JSON through
 * WriteBillString. Because load is wrapped in runCatching, an exception outside the inner blocks
 * comes back as a failed Result instead of being thrown.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.google.gson.Gson
import com.dortalor.android.sdk.data.dto.pub.IKProductType
import com.dortalor.android.sdk.data.dto.pub.SdkTempIapPackageDto
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import com.dortalor.sdk.ik_sdk.prefs.WriteBillString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProductIdLoader2(
    private val productId: String
) {

    suspend fun load(): Result<Unit> = runCatching {
        val subscriptionIds = mutableListOf<String>()
        val inAppIds = mutableListOf<String>()
        var tempPackage: SdkTempIapPackageDto? = null

        val provider = IkBillingSecurity.productIdProvider
        // A null provider adds nothing here, and an exception from the provider escapes to the
        // outer runCatching and fails the whole load.
        subscriptionIds.addAll(provider?.listProductIDsSubscription().orEmpty())

        // A failure while collecting subscription ids only skips the subscription check
        runCatching {
            val remoteSubIds = PremiumChecker.fetchIds(
                "sdk_other_product_id_sub"
            )
            subscriptionIds.addAll(remoteSubIds)

            runCatching {
                // A missing or unparsable legacy entry is swallowed by this inner runCatching, so
                // the membership check below still runs.
                val raw = AdConfigCache.adCache["other_sub_id"]?.toString() ?: ""
                val legacySubIds = Gson().fromJson<List<String>>(raw, List::class.java)
                if (legacySubIds != null) {
                    subscriptionIds.addAll(legacySubIds)
                }
            }

            // The provider ids added above are tested only here, so they can match only when the
            // remote fetch succeeded; an id present in both the subscription and in-app lists is
            // recorded as SUBS.
            if (subscriptionIds.toSet().contains(productId)) {
                tempPackage = SdkTempIapPackageDto(
                    productID = productId,
                    productType = IKProductType.SUBS.value,
                    timePurchase = System.currentTimeMillis()
                )
            }
        }

        if (tempPackage == null) {
            inAppIds.addAll(IkBillingSecurity.productIdProvider?.listProductIDsPurchase().orEmpty())

            // A failure while collecting in-app ids only skips the in-app check
            runCatching {
                inAppIds.addAll(
                    PremiumChecker.fetchIds("sdk_other_product_id_in_app")
                )

                runCatching {
                    val legacyPurRaw = AdConfigCache.adCache["other_pur_id"]?.toString() ?: ""
                    val legacyPurIds = Gson().fromJson<List<String>>(legacyPurRaw, List::class.java)
                    if (legacyPurIds != null) {
                        inAppIds.addAll(legacyPurIds)
                    }
                }

                if (inAppIds.toSet().contains(productId)) {
                    tempPackage = SdkTempIapPackageDto(
                        productID = productId,
                        productType = IKProductType.INAPP.value,
                        timePurchase = System.currentTimeMillis()
                    )
                }
            }
        }

        tempPackage?.let {
            IkBillingSecurity.tempIapPackages = it
            IkBillingSecurity.removeAdsState = Pair(0L, false)
            val json = IkBillingSecurity.gson.toJson(IkBillingSecurity.tempIapPackages)
            // Only the file write moves to the IO dispatcher; the in-memory fields above are set
            // on the caller's context first.
            withContext(Dispatchers.IO) {
                WriteBillString(
                    "ik_temp_cache_purchase_history",
                    json
                )
            }
        }
    }
}
