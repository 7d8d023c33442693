/*
 * Records a load start with the delay, type, unit and placement, then asks the AdView to load the
 * request. The outcome arrives through the view's AdListener, not from run.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker

internal class LoadAdCoroutine(
    private val manager: AdLoaderCore,
    private val delayMillis: Long,
    private val adType: Int,
    private val adUnitId: String,
    private val placement: String,
    private val adView: AdView,
    private val adRequest: AdRequest
) {
    suspend fun run() {
        AdEventTracker.trackLoadStart(manager, delayMillis, adType, adUnitId, placement)
        adView.loadAd(adRequest)
    }
}
