package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader

/**
 * The banner controller: loads the banner adapters of the SDK config and answers whether a banner
 * is ready. No banner network loader (a [com.dortalor.sdk.ik_sdk.banner.BannerAdapter] subclass)
 * is written yet, so it has no network source and every load ends with "no ad"; the backup-banner
 * members the ads3 callers use (showAdWithAdapter, showLoadedAd, fetchPriorityList, ...) are still
 * to be written.
 */
internal object AdManager : AdapterLoader() {
    val instance get() = this

    override fun getAdFormat(): IKAdFormat = IKAdFormat.BANNER

    /** The banner config of the SDK, with the adapters to load. */
    override suspend fun fetchPlacementConfig(): Any? = AdDataRepository.getBanner()
}
