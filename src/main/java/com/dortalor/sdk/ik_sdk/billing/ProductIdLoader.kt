/*
 * Collects subscription and in-app product IDs from the provider, the remote config lists and
 * cached config JSON, then keeps only the IDs whose billing cache isPurchased check returns true.
 * Kept IDs are appended to productIapPackages, tagged "subscription" or "inapp". Results land in
 * caller-owned lists and Ref flags, so callers read subHasItems and iapHasItems after the call
 * returns. The subscription pass runs first and its failures are swallowed, while a failure in the
 * in-app pass is returned. The lists are appended to and never cleared, so IDs already in them are
 * kept and checked too.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.google.gson.Gson
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Builds the product ID lists (subscriptions + in-apps) and fills the availability state.
 *
 * IDs are resolved from the product ID provider, remote config (sdk_other_*) and the
 * cached config (other_sub_id / other_pur_id). Only IDs the billing manager reports as
 * available are added to [productIapPackages].
 *
 * @param check when true, the remote config is fetched up to three times, waiting a second after each empty result
 * @return the outcome of the in-app pass
 */

internal suspend fun loadProductIds(
    check: Boolean,
    listSubInApp: ArrayList<String>,
    listInApp: ArrayList<String>,
    subHasItems: Ref.BooleanRef,
    billingManager: BillingService,
    productIapPackages: ArrayList<SdkIapPackageDto>,
    iapHasItems: Ref.BooleanRef
): Result<Unit> {
    // All three fetches run in sequence whatever they return; each empty response adds a
    // one-second delay, so the worst case waits three seconds.
    if (check) {
        var response = RemoteConfigRepository.getRemoteConfigData()

        if (response.isEmpty()) {
            delay(1000)
        }
        response = RemoteConfigRepository.getRemoteConfigData()

        if (response.isEmpty()) {
            delay(1000)
        }

        response = RemoteConfigRepository.getRemoteConfigData()

        if (response.isEmpty()) {
            delay(1000)
        }
    }
    val provider = IkBillingSecurity.productIdProvider
    listSubInApp.addAll(provider?.listProductIDsSubscription() ?: emptyList())
    runCatching {
        val sdkOtherProductIDProvider = PremiumChecker.fetchIds("sdk_other_product_id_sub")
        listSubInApp.addAll(sdkOtherProductIDProvider)

        // This inner runCatching means a missing or malformed other_sub_id entry skips only the
        // cached IDs, keeping the provider and remote config IDs gathered above.
        runCatching {
            val adCacheValue = AdConfigCache.adCache["other_sub_id"]

            val parsedList = Gson().fromJson(adCacheValue?.toString() ?: "",
                List::class.java) as? List<String>

            if (parsedList != null) {
                listSubInApp.addAll(parsedList)
            }
        }
        // Duplicates across sources are dropped before the cache lookup, so ["a","b","a"] checks
        // "a" and "b" once each.
        val distinctIds = listSubInApp.distinct()
        val filteredIds = ArrayList<String>()

        distinctIds.forEach { id ->
            val isAvailable = billingManager.billingManager?.subsCache?.isPurchased(id) ?: false
            if (isAvailable) {
                filteredIds.add(id)
            }
        }

        filteredIds.forEach { id ->
            productIapPackages.add(SdkIapPackageDto(id, "subscription"))
        }

        // This is false when no ID passes or the subscription cache is null, because isPurchased
        // then falls back to false. It is left unchanged if fetchIds throws.
        subHasItems.element = filteredIds.isNotEmpty()
    }

    val inAppProductIDProvider = IkBillingSecurity.productIdProvider
    listInApp.addAll(inAppProductIDProvider?.listProductIDsPurchase() ?: arrayListOf())
    // If fetchIds throws, this returns a failure and iapHasItems keeps its earlier value.
    return runCatching {
        val sdkOtherProductIDProvider = PremiumChecker.fetchIds("sdk_other_product_id_in_app")
        listInApp.addAll(sdkOtherProductIDProvider)

        runCatching {
            val adCacheValue = AdConfigCache.adCache["other_pur_id"]

            val parsedList = Gson().fromJson(adCacheValue?.toString() ?: "",
                List::class.java) as? List<String>

            if (parsedList != null) {
                listInApp.addAll(parsedList)
            }
        }
        val distinctIds = listInApp.distinct()
        val filteredIds = ArrayList<String>()

        distinctIds.forEach { id ->
            val isAvailable = billingManager.billingManager?.inAppCache?.isPurchased(id) ?: false
            if (isAvailable) {
                filteredIds.add(id)
            }
        }

        filteredIds.forEach { id ->
            productIapPackages.add(SdkIapPackageDto(id, "inapp"))
        }

        iapHasItems.element = filteredIds.isNotEmpty()
    }
}
