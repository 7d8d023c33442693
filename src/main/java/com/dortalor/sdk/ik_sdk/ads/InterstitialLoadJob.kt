/*
 * Starts one interstitial load. It records the load request with BaseAdLoader, then asks the
 * Mobile Ads SDK to load, and the supplied listener handles the result.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.dortalor.sdk.ik_sdk.loader.BaseAdLoader

internal class InterstitialLoadJob(
    private val loader: AdMobLoader,
    private val startTime: Long,
    private val priority: Int,
    private val adUnitId: String,
    private val placement: String,
    private val context: Context,
    private val request: AdRequest,
    private val callback: InterstitialLoadListener
) {
    fun run() {
        // Tracking runs first, so the request is logged before any load callback can fire.
        BaseAdLoader.trackLoadRequest(loader, startTime, priority, adUnitId, placement)
        InterstitialAd.load(context, adUnitId, request, callback)
    }
}
