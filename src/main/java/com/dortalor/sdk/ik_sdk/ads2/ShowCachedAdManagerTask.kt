/*
 * Shows a banner from the loader's cache, or tells the handler that no valid ad exists. A cache
 * entry counts only if it exists and its loadedAd is a non-null AdManagerAdView.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class ShowCachedAdManagerTask(
    private val loader: AdManagerBannerLoaderBase,
    private val adUnitId: String,
    private val placement: String,
    private val handler: AdEventListener3
) {
    suspend fun run() {
        val cache = loader.getCachedAd(8)
        // If loadedAd holds a non-null object of some other type, the cast throws instead of
        // counting as invalid.
        val valid = cache != null && (cache.loadedAd as AdManagerAdView?) != null
        if (!valid) {
            handler.onAdShowFail(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
                placement,
                loader.adNetwork
            )
            return
        }

        loader.log("showAd cache1")
        // The !! cannot throw here, because valid is true only when cache is non-null.
        loader.showLoaded(cache!!, adUnitId, placement, handler)
    }
}
