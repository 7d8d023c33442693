/*
 * Records the load start for a banner and then starts the AdView load. The request is built from
 * the builder on each run, so changes made to the builder before run take effect.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker

class LoadBannerCoroutine(
    private val helper: AdHelper,
    private val startTime: Long,
    private val priority: Int,
    private val adUnitId: String,
    private val screen: String,
    private val adView: AdView,
    private val requestBuilder: AdRequest.Builder,
) {
    suspend fun run() {
        AdEventTracker.trackLoadStart(helper, startTime, priority, adUnitId, screen)
        adView.loadAd(requestBuilder.build())
    }
}
