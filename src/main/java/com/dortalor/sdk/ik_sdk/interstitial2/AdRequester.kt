/*
 * Loads FairBid banners: each valid unit becomes a BannerView, built and loaded as adaptive on the
 * main thread, then stored as a loaded ad and reported to the callback.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.fyber.fairbid.ads.banner.BannerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The FairBid banner loader of a placement: a unit loads as an adaptive banner view, kept ready to show. */
internal class AdRequester : ScreenMetrics(AdNetwork.AD_FAIR_BID) {
    /**
     * Copied into each loaded ad's adFormat at load time.
     */
    override var placement: String = ""

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        adUnit: IKAdUnitDto,
        scriptName: String,
        screen: String,
        priority: Int,
        isPreload: Boolean,
        callback: AdLoadCallback,
    ) {
        val context = AppContextHolder.context
        val unitId = adUnit.adUnitId?.trim().orEmpty()
        if (context == null || unitId.isBlank()) {
            // A missing context wins over a blank unit: when both hold, the code is
            // CONTEXT_NOT_VALID.
            val code = if (context == null) IKSdkErrorCode.CONTEXT_NOT_VALID else IKSdkErrorCode.UNIT_AD_NOT_VALID
            callback.onAdFailedToLoad(adNetwork, IKAdError(code))
            log("loadCoreAd ${code.message}")
            return
        }
        val banner = withContext(Dispatchers.Main) { BannerView(context, unitId).also { loadAdaptiveBanner(it) } }
        // The priority falls back to 0 when the unit has none, and the load time is stamped now.
        val ad = IKSdkBaseLoadedAd(unitId, banner, adUnit.adPriority ?: 0, 0).apply {
            adNetwork = this@AdRequester.adNetwork
            adFormat = placement
            lastTimeLoaded = System.currentTimeMillis()
        }
        // Stored before the callback, so the ad is already in the store when the caller hears it
        // loaded.
        storeLoadedAd(ad)
        callback.onAdLoaded(adNetwork, ad)
    }
}
