/*
 * Runs one banner load step: it records the load request with AdEventTracker, then starts loading
 * the given request into the given AdManagerAdView.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker

internal class BannerLoadRequestCoroutine(
    val loader: AdManagerBannerLoaderBase,
    val startTime: Long,
    val loadAt: Int,
    val adUnitId: String,
    val screenShow: String,
    val adView: AdManagerAdView,
    val adRequest: AdManagerAdRequest
) {
    suspend fun invokeSuspend() {
        AdEventTracker.trackLoadRequest(loader, startTime, loadAt, adUnitId, screenShow)
        adView.loadAd(adRequest)
    }
}
