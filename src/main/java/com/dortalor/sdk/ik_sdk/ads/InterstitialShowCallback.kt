/*
 * Turns the full-screen events of one shown interstitial into the owner's log, its ad-showing flag
 * and AdEventTracker calls. Each call is tagged with the owner's ad unit, the placement and a show
 * value that AdScriptName derives from the holder's priority. The showing flag goes true when the
 * ad shows and false on dismissal or on a show failure, so the owner can tell whether a
 * full-screen ad is up.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventTracker

/**
 * AdMob interstitial show callback adapter.
 *
 * Forwards the full-screen events of an interstitial to the loader's log and to [AdEventTracker],
 * and clears the ad's listeners once it is dismissed.
 */
internal class InterstitialShowCallback(
    private val owner: AdMobLoader,
    private val callback: AdEventTracker,
    private val placement: String,
    private val adHolder: IKSdkBaseLoadedAd,
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        owner.log("showAdOnAdClicked")
        callback.trackClicked(owner.adUnit, placement, AdScriptName.getShowValue(adHolder.adPriority), adHolder.uuid)
    }

    /**
     * After dismissal the ad's content callback and paid-event listener are removed, so the
     * finished ad stops reporting to this adapter. The casts expect loadedAd to be an
     * InterstitialAd or null; any other type throws ClassCastException.
     */
    override fun onAdDismissedFullScreenContent() {
        owner.setAdShowing(false)
        owner.log("showAdOnAdDismissedFullScreenContent")
        callback.trackClosed(owner.adUnit, placement, AdScriptName.getShowValue(adHolder.adPriority), adHolder.uuid)
        (adHolder.loadedAd as InterstitialAd?)?.fullScreenContentCallback = null
        (adHolder.loadedAd as InterstitialAd?)?.setOnPaidEventListener(null)
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        owner.setAdShowing(false)
        callback.trackShowFailed(owner.adUnit, placement, AdScriptName.getShowValue(adHolder.adPriority), IKAdError(e))
        owner.log("showAd onAdFailedToShowFullScreenContent error:${e} ")
    }

    override fun onAdImpression() {
        owner.log("showAdOnAdImpression")
        callback.trackImpression(owner.adUnit, placement, AdScriptName.getShowValue(adHolder.adPriority), adHolder.uuid)
    }

    override fun onAdShowedFullScreenContent() {
        owner.setAdShowing(true)
        owner.log("showAdOnAdShowedFullScreenContent")
        callback.trackShowed(owner.adUnit, placement, AdScriptName.getShowValue(adHolder.adPriority), adHolder.adPriority, adHolder.uuid)
    }
}
