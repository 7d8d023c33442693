/*
 * Forwards each full-screen event of a shown rewarded interstitial ad to the event tracker and
 * keeps the loader's showing flag in step. Every tracked event carries the loader's placement, the
 * caller's placement and the show script name derived from the ad's priority. The flag becomes
 * true when the ad is shown and false when it is dismissed or fails to show. On dismissal the
 * callback also detaches itself and the paid-event listener from the ad.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventTracker

/**
 * One instance is bound to a single loaded ad through adData, so the uuid and priority it reports
 * always belong to that ad.
 */
class AdShowCallback(
    private val adapter: RewardedInterstitialLoader,
    private val listener: AdEventTracker,
    private val placement: String,
    private val adData: IKSdkBaseLoadedAd,
) :
    FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        adapter.logMessage("showAdOnAdClicked")
        listener.trackClicked(
            adapter.placement,
            placement,
            AdScriptName.getShowValue(adData.adPriority),
            adData.uuid
        )
    }

    /**
     * The showing flag is cleared before anything else, so the loader already sees no ad on screen
     * when the tracker receives the close event.
     */
    override fun onAdDismissedFullScreenContent() {
        adapter.updateShowingState(false)
        adapter.logMessage("showAdOnAdDismissedFullScreenContent")
        // Tracking happens first, and the ad's callback and paid listener are nulled afterwards.
        // The cast expects loadedAd to be a RewardedInterstitialAd or null, and with null the ?.
        // calls skip the clearing.
        listener.trackClosed(
            adapter.placement,
            placement,
            AdScriptName.getShowValue(adData.adPriority),
            adData.uuid
        )
        (adData.loadedAd as RewardedInterstitialAd?)?.fullScreenContentCallback = null
        (adData.loadedAd as RewardedInterstitialAd?)?.onPaidEventListener = null
    }

    /**
     * This path reports the wrapped SDK error instead of the uuid, and it does not detach the
     * listeners.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        adapter.updateShowingState(false)
        listener.trackShowFailed(
            adapter.placement,
            placement,
            AdScriptName.getShowValue(adData.adPriority),
            IKAdError(error)
        )
        adapter.logMessage("showAd onAdFailedToShowFullScreenContent error:${error} ")
    }

    override fun onAdImpression() {
        adapter.logMessage("showAdOnAdImpression")
        listener.trackImpression(
            adapter.placement,
            placement,
            AdScriptName.getShowValue(adData.adPriority),
            adData.uuid
        )
    }

    override fun onAdShowedFullScreenContent() {
        adapter.updateShowingState(true)
        adapter.logMessage("showAdOnAdShowedFullScreenContent")
        // Unlike the other events, this one also passes the raw adPriority alongside the script
        // name derived from it.
        listener.trackShowed(
            adapter.placement,
            placement,
            AdScriptName.getShowValue(adData.adPriority),
            adData.adPriority,
            adData.uuid
        )

    }
}
