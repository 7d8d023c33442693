/*
 * Sends an interstitial bid request only when the feature is enabled, an "aps" config has a
 * non-blank inter value, and an app context is set. The outcome reaches shared state through
 * ApsBidCallback.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.amazon.aps.ads.model.ApsAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.dortalor.sdk.ik_sdk.config.AppContextHolder

internal suspend fun apsInterstitialPreloadJob() {
    if (MaxMediationState.isApsEnabled().not()) return
    if (MaxMediationState.configs?.firstOrNull { it.name == "aps" }?.inter.isNullOrBlank()) return

    AppContextHolder.context?.let {
        DTBAdRequest(
            it,
            DTBAdNetworkInfo(ApsAdNetwork.MAX)
        ).apply {
            setSizes(DTBAdSize.DTBInterstitialAdSize(MaxMediationState.configs?.firstOrNull { it.name == "aps" }?.inter ?: ""))
        }
    }?.loadAd(ApsBidCallback())
}
