/*
 * Records a banner request with its timeout, retry count, unit and placement, then starts loading
 * the banner view with a freshly built request.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import kotlinx.coroutines.CoroutineScope

internal class LoadBannerAdCoroutine(

    private val loader: CollapsibleBannerLoader,
    private val timeoutMs: Long,
    private val retryCount: Int,
    private val adUnitId: String,
    private val placementId: String,
    private val adView: AdManagerAdView,
    private val requestBuilder: AdManagerAdRequest.Builder

) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // Tracking runs before loadAd is called, so the request is recorded even when the load
        // later fails.
        AdEventTracker.requestBanner(
            loader,
            timeoutMs,
            retryCount,
            adUnitId,
            placementId
        )

        adView.loadAd(
            requestBuilder.build()
        )

    }

}
