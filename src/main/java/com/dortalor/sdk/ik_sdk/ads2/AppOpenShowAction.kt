/*
 * Shows a loaded app open ad. It waits for a loaded ad from the owner and reports a show failure
 * if no ad comes back. If an ad comes back, it attaches a paid-event listener and a full-screen
 * callback before showing the ad on the given activity.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventTracker

internal class AppOpenShowAction(
    private val owner: AdLoadManager,
    private val callback: AdEventTracker,
    private val adUnitName: String,
    private val activity: Activity
) {
    suspend fun run() {
        val basicAd2 =
            owner.awaitLoadedAd(4)

        // A null result from awaitLoadedAd, or a null loadedAd in it, leaves ad null and leads to
        // the failure branch.
        val ad = basicAd2?.loadedAd as AppOpenAd?
        if (ad == null) {
            callback.trackShowFailed(
                owner.adSource,
                adUnitName,
                AdScriptName.getShowValue(),
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
            )
            owner.logDebug("not valid Ad")
            return
        }

        ad.onPaidEventListener = owner.createPaidEventListener(ad, adUnitName)

        owner.logDebug("showAd start show")

        // The callback also gets the loaded-ad wrapper, not just the raw AppOpenAd.
        val fullScreenContentCallback = AppOpenFullScreenCallback(
            loadManager = owner,
            callback = callback,
            adUnitName = adUnitName,
            adLoaded = basicAd2
        )
        // Both listeners are set before show(activity), so they are in place for the events that
        // showing triggers.
        ad.fullScreenContentCallback = fullScreenContentCallback
        ad.show(activity)
    }
}
