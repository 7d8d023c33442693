/*
 * Records a failed first-ad show. It sends an app_start_track event carrying the time elapsed
 * since startTime and the error, and logs the failure. It then refreshes remote config and
 * replaces the cached list with a new empty one.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.database.CachedListHolder
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository

internal class TrackShowFail(
    private val startTime: Long,
    private val error: IKAdError,
) {
    suspend fun run() {
        val holdCoolAdsTime = FirstAdController.elapsedSince(label = "First Ads fail", start = startTime)
        // The event reports zero ads and an empty ad id, with the failure error attached.
        FirstAdController.sendTrack(
            event = "app_start_track",
            time = holdCoolAdsTime,
            numAds = 0,
            message = "show_failed",
            adsId = "",
            adError = error,
        )
        FirstAdController.logDebug(feature = "showSplashScreenAd") { "FirstOpenApp onAdsShowFail_ $error" }
        RemoteConfigRepository.refresh()
        CachedListHolder.items = ArrayList<Any?>()
    }
}
