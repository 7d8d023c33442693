/*
 * Starts one app-open ad load. load() first records a load-start event tagged with the loader,
 * timestamp, session, ad unit and placement. It then asks AppOpenAd to load the ad, and the result
 * arrives on the given callback.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker

internal class AppOpenLoadAction(
    private val loader: AdLoadManager,
    private val timestamp: Long,
    private val sessionId: Int,
    private val adUnitId: String,
    private val placement: String,
    private val context: Context,
    private val request: AdRequest,
    private val callback: AppOpenLoadCallback
) {
    fun load() {
        AdEventTracker.logLoadStart(
            loader = loader,
            timestamp = timestamp,
            sessionId = sessionId,
            adUnitId = adUnitId,
            placement = placement
        )
        AppOpenAd.load(context, adUnitId, request, callback)
    }
}
