/*
 * Builds the list of owned product packages in two passes, subscriptions first and then one-time
 * purchases. Results go into caller-owned lists and boolean refs, which are appended to and never
 * cleared. Each pass merges IDs from the provider, PremiumChecker and a JSON array in the ad
 * cache. It then deduplicates them and keeps only those that the billing manager's matching cache
 * reports as purchased.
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
 * Collects subscription and in-app product IDs from the provider, the remote config and the
 * ad cache, keeps the ones the billing manager accepts and records them as packages.
 */
class ProductIdLoader3(
    private val includeSubs: Boolean,
    private val subscriptionIds: ArrayList<String>,
    private val inAppIds: ArrayList<String>,
    private val hasSubscriptions: Ref.BooleanRef,
    private val billing: BillingService,
    private val packages: ArrayList<SdkIapPackageDto>,
    private val hasInApp: Ref.BooleanRef,
) {
    suspend fun load(): Result<Unit> {
        // Up to three config fetches, waiting a second after each empty one
        if (includeSubs) {
            // All three fetches run whatever they return, and only the empty ones add a one-second
            // delay, so waiting is capped at three seconds.
            repeat(3) {
                if (RemoteConfigRepository.getRemoteConfigData().isEmpty()) delay(1000)
            }
        }

        // --- Subscriptions pipeline ---------------------------------------
        // A failure here is ignored so the in-app pipeline still runs
        val providerSubs = IkBillingSecurity.productIdProvider?.listProductIDsSubscription().orEmpty()
        subscriptionIds.addAll(providerSubs)
        // The Result is dropped, so an exception here leaves hasSubscriptions unchanged while
        // packages may already be partly filled.
        runCatching {
            subscriptionIds.addAll(PremiumChecker.fetchIds("sdk_other_product_id_sub"))
            runCatching {
                val other = AdConfigCache.adCache["other_sub_id"]?.toString().orEmpty()
                // A missing or malformed other_sub_id value fails only this inner block, so the
                // filter below still runs on the IDs gathered so far.
                Gson().fromJson(other, List::class.java)?.let { raw ->
                    @Suppress("UNCHECKED_CAST")
                    subscriptionIds.addAll(raw as List<String>)
                }
            }
            // Example: IDs [a, b, a] where only b is purchased in subsCache give one subscription
            // package for b; a null manager or cache filters out every ID.
            val validSubs = subscriptionIds.distinct().filter { id ->
                billing.billingManager?.subsCache?.isPurchased(id) == true
            }
            validSubs.forEach { id -> packages.add(SdkIapPackageDto(id, "subscription")) }
            // Set only when every earlier step in this block completed.
            hasSubscriptions.element = validSubs.isNotEmpty()
        }

        // --- In-app pipeline ----------------------------------------------
        val providerInApp = IkBillingSecurity.productIdProvider?.listProductIDsPurchase().orEmpty()
        inAppIds.addAll(providerInApp)
        // Unlike the subscription pass, this Result is returned, so the caller sees failures from
        // the in-app steps only.
        return runCatching {
            inAppIds.addAll(PremiumChecker.fetchIds("sdk_other_product_id_in_app"))
            runCatching {
                val other = AdConfigCache.adCache["other_pur_id"]?.toString().orEmpty()
                Gson().fromJson(other, List::class.java)?.let { raw ->
                    @Suppress("UNCHECKED_CAST")
                    inAppIds.addAll(raw as List<String>)
                }
            }
            // Deduplication covers inAppIds only; packages added by the subscription pass are not
            // checked against these.
            val validInApp = inAppIds.distinct().filter { id ->
                billing.billingManager?.inAppCache?.isPurchased(id) == true
            }
            validInApp.forEach { id -> packages.add(SdkIapPackageDto(id, "inapp")) }
            hasInApp.element = validInApp.isNotEmpty()
        }
    }
}
