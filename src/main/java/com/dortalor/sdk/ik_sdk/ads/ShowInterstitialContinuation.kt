/*
 * Shows one interstitial taken from the owner's queue. It pops an ad holder and fails with
 * NOT_VALID_ADS_TO_SHOW when the holder or its InterstitialAd is missing. Otherwise it attaches a
 * paid-event listener and an InterstitialShowCallback, then shows the ad on the given activity.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Show flow continuation: takes the next loaded ad, validates `loadedAd`, assigns listeners, and calls Google [InterstitialAd.show].
 */
internal class ShowInterstitialContinuation(
    private val owner: AdMobLoader,
    private val callback: AdEventTracker,
    private val adUnitId: String,
    private val placement: String,
    private val activity: Activity,
) {
    suspend fun run(scope: CoroutineScope) {
        val adHolder = owner.popAd(8)
        // If loadedAd is of another type, this cast throws ClassCastException instead of taking
        // the invalid-ad path.
        val loadedAd = adHolder?.loadedAd as InterstitialAd?

        if (adHolder == null || loadedAd == null) {
            owner.log("not valid Ad")
            callback.trackShowFailed(
                owner.adUnit, adUnitId, placement,
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            return
        }
        loadedAd.setOnPaidEventListener(owner.createPaidEventListener(loadedAd, adUnitId))
        owner.log("showAd start show")
        // Assign the content callback before showing.
        loadedAd.fullScreenContentCallback = InterstitialShowCallback(owner, callback, adUnitId, adHolder)
        // Both listeners are set before show, so the earliest events reach them.
        loadedAd.show(activity)
    }
}
