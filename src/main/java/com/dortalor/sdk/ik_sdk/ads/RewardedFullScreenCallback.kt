/*
 * Turns each full-screen event of a shown AdMob rewarded ad into a log line and a tracker call,
 * labeled with the loader's adUnitId, the placement and the script value of the ad's priority.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd

/** Forwards the full-screen events of an AdMob rewarded ad to the show tracker. */
internal class RewardedFullScreenCallback(
    private val owner: AdMobRewardedLoader,
    private val listener: AdEventTracker,
    private val placement: String,
    private val ad: IKSdkBaseLoadedAd,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        owner.log("showAdOnAdClicked")
        // Clicks, closes and impressions also send the ad's uuid.
        listener.trackClicked(owner.adUnitId, placement, AdScriptName.getShowValue(ad.adPriority), ad.uuid)
    }

    override fun onAdDismissedFullScreenContent() {
        owner.log("showAdOnAdDismissedFullScreenContent")
        // Once the close is tracked, the rewarded ad's content callback is cleared, so it stops
        // holding this object.
        listener.trackClosed(owner.adUnitId, placement, AdScriptName.getShowValue(ad.adPriority), ad.uuid)
        (ad.loadedAd as RewardedAd?)?.fullScreenContentCallback = null
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        owner.log("showAd onAdFailedToShowFullScreenContent error:$e")
        // A failed show sends the AdMob error as an IKAdError in place of the uuid.
        listener.trackShowFailed(owner.adUnitId, placement, AdScriptName.getShowValue(ad.adPriority), IKAdError(e))
    }

    override fun onAdImpression() {
        owner.log("showAdOnAdImpression")
        listener.trackImpression(owner.adUnitId, placement, AdScriptName.getShowValue(ad.adPriority), ad.uuid)
    }

    override fun onAdShowedFullScreenContent() {
        owner.log("showAdOnAdShowedFullScreenContent")
        // The showed event adds the raw priority before the uuid.
        listener.trackShowed(owner.adUnitId, placement, AdScriptName.getShowValue(ad.adPriority), ad.adPriority, ad.uuid)
    }
}
