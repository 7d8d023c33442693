/*
 * Shows the loader's current app-open ad on the given activity. It fetches the loaded ad data, and
 * if that data is missing or does not hold an AppOpenAd, it reports a not-valid show failure and
 * stops. Otherwise it attaches a paid-event listener and an AppOpenShowCallback, then calls show.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventTracker

internal class AppOpenShowJob(
    private val adapter: AdMobAppOpenLoader,
    private val listener: AdEventTracker,
    private val placement: String,
    private val activity: Activity,
) {
    suspend fun run() {
        // This call suspends until the loader returns its current ad data or null.
        val adData = adapter.suspendCurrentIKAdData(4) as IKSdkBaseLoadedAd?
        val ad = adData?.loadedAd as? AppOpenAd

        // This branch covers two cases: there is no data at all, or the data holds some other ad
        // type.
        if (adData == null || ad == null) {
            listener.trackShowFailed(
                adapter.placement,
                placement,
                AdScriptName.getShowValue(),
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            adapter.logMessage("not valid Ad")
            return
        }

        // Attach listeners and show
        ad.onPaidEventListener = adapter.createPaidEventListener(ad, placement)
        adapter.logMessage("showAd start show")
        // The callback is assigned before show(), so the show events from that call reach the
        // tracker.
        ad.fullScreenContentCallback =
            AppOpenShowCallback(
                adapter = adapter,
                listener = listener,
                placement = placement,
                adData = adData
            )
        ad.show(activity)
    }
}
