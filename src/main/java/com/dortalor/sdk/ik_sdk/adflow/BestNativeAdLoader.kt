/*
 * Takes the highest-ranked ad that AdLoadRequester has already loaded, removes it from its
 * network's adapter, and wraps it in a native widget view that carries its priorities.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import kotlin.comparisons.compareBy

internal class BestNativeAdLoader {

    suspend fun load(): IkmDisplayWidgetAdView? {
        val ads = AdLoadRequester.getLoadedAds()
        // Ads rank by showPriority, then adPriority, so (1,5) loses to (2,1); on a full tie the
        // first ad in the list wins, and an empty list returns null.
        val bestAd = ads.maxWithOrNull(
            compareBy<IKSdkBaseLoadedAd> { it.showPriority }.thenBy { it.adPriority },
        ) ?: return null
        // Other networks match no branch, so their ad is not removed from any adapter.
        when (bestAd.adNetwork) {
            AdNetwork.AD_MOB.value -> AdLoadRequester.adMobLazy.value.removeAd(bestAd)
            AdNetwork.AD_MANAGER.value -> AdLoadRequester.adManagerLazy.value.removeAd(bestAd)
            // maxLazy may hold null, in which case the selected MAX ad is not handed to any
            // adapter.
            AdNetwork.AD_MAX.value -> AdLoadRequester.maxLazy.value?.removeAd(bestAd)
        }
        return IkmDisplayWidgetAdView(
            bestAd,
            SDKAdPriorityDto(
                bestAd.adNetwork,
                bestAd.adPriority,
                bestAd.showPriority,
            ),
            "native",
        )
    }
}
