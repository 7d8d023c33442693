/*
 * Relays the full-screen callbacks of one shown Ad Manager interstitial to AdEventTracker. It also
 * keeps AdConfigLoader's showing flag in step: the flag is set when the ad shows and cleared when
 * the ad is dismissed or fails to show.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

/** Forwards the full-screen events of an Ad Manager interstitial to the show tracker. */
internal class ShowFullScreenCallback(
    private val owner: AdManagerLoader,
    private val callback: AdEventTracker,
    private val placement: String,
    private val adHolder: IKSdkBaseLoadedAd,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        owner.log("showAdOnAdClicked")
        callback.trackClicked(owner.adUnitId, placement, AdScriptName.getShowValue(adHolder.adPriority), adHolder.uuid)
    }

    override fun onAdDismissedFullScreenContent() {
        // The flag is cleared before tracking, so anything trackClosed triggers already sees no ad
        // as showing.
        AdConfigLoader.setAdShowing(false)
        owner.log("showAdOnAdDismissedFullScreenContent")
        // After tracking, both the full-screen callback and the paid listener are detached from
        // the ad; a null loadedAd skips both.
        callback.trackClosed(owner.adUnitId, placement, AdScriptName.getShowValue(adHolder.adPriority), adHolder.uuid)
        (adHolder.loadedAd as AdManagerInterstitialAd?)?.fullScreenContentCallback = null
        (adHolder.loadedAd as AdManagerInterstitialAd?)?.onPaidEventListener = null
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        // A failed show clears the flag but leaves the ad's listeners attached.
        AdConfigLoader.setAdShowing(false)
        callback.trackShowFailed(owner.adUnitId, placement, AdScriptName.getShowValue(adHolder.adPriority), IKAdError(e))
        owner.log("showAd onAdFailedToShowFullScreenContent error:$e")
    }

    override fun onAdImpression() {
        owner.log("showAdOnAdImpression")
        callback.trackImpression(owner.adUnitId, placement, AdScriptName.getShowValue(adHolder.adPriority), adHolder.uuid)
    }

    override fun onAdShowedFullScreenContent() {
        // The showing flag is set here, on the show callback, not when the show was requested.
        AdConfigLoader.setAdShowing(true)
        owner.log("showAdOnAdShowedFullScreenContent")
        callback.trackShowed(owner.adUnitId, placement, AdScriptName.getShowValue(adHolder.adPriority), adHolder.adPriority, adHolder.uuid)
    }
}
