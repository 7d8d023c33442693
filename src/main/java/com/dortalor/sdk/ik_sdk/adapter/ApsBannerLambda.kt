/*
 * Returns a suspend block rather than running anything itself, so nothing is requested until a
 * scope invokes it; the bid outcome reaches other code only through MaxMediationState.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.amazon.aps.ads.model.ApsAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.sdk.AppLovinSdkUtils
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import kotlinx.coroutines.CoroutineScope

// Requests an APS banner bid for the given size when APS is enabled and has a banner slot configured.
fun apsBannerRequest(size: AppLovinSdkUtils.Size): suspend CoroutineScope.() -> Unit = block@{
    if (!MaxMediationState.isApsEnabled()) return@block
    // Only the first config named "aps" is used, and null configs yield a null slot, which skips
    // the request.
    val banner = MaxMediationState.maxConfigs?.firstOrNull { it.name == "aps" }?.banner
    if (!banner.isNullOrBlank()) {
        // Without an application context the request stays null and the block ends without
        // loading.
        val request = AppContextHolder.context?.let {
            DTBAdRequest(it, DTBAdNetworkInfo(ApsAdNetwork.MAX))
        }
        val adSize = DTBAdSize(
            size.width,
            size.height,
            MaxMediationState.maxConfigs?.firstOrNull { it.name == "aps" }?.banner ?: ""
        )
        request?.setSizes(adSize)
        // A fresh callback stores the bid or error in MaxMediationState, replacing any earlier
        // result.
        request?.loadAd(ApsAdCallback())
    }
}
