/*
 * Sends full-screen lifecycle events of a rewarded interstitial to the event tracker. Each event
 * carries a network name, the placement, a show script value derived from the ad's priority and,
 * except on failure, the ad's uuid. The shown and dismissed events set the host's showing state to
 * true and false. Dismissal also detaches this callback and the paid-event listener from the ad.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventTracker

internal class RewardedInterstitialShowCallback(
    private val host: ShowFailBlock,
    private val listener: AdEventTracker,
    private val placement: String,
    private val loadedAd: IKSdkBaseLoadedAd
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        host.showLog("showAdOnAdClicked")
        listener.onAdClicked(
            host.adNetworkName, placement, AdScriptName.getShowValue(loadedAd.adPriority), loadedAd.uuid
        )
    }

    /**
     * Removing the callbacks after dismissal stops this ad object from sending more events to this
     * callback or to the paid listener.
     */
    override fun onAdDismissedFullScreenContent() {
        host.updateShowingState(false)
        host.showLog("showAdOnAdDismissedFullScreenContent")
        listener.onAdDismissed(
            host.adNetworkName, placement, AdScriptName.getShowValue(loadedAd.adPriority), loadedAd.uuid
        )
        (loadedAd.loadedAd as RewardedInterstitialAd?)?.fullScreenContentCallback = null
        (loadedAd.loadedAd as RewardedInterstitialAd?)?.onPaidEventListener = null
    }

    /**
     * Failure is reported with currentNetworkName and the error in place of the uuid, after the
     * host's own failure handling has run.
     */
    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        host.handleShowFailed()
        listener.onAdShowFail(
            host.currentNetworkName, placement, AdScriptName.getShowValue(loadedAd.adPriority), IKAdError(p0)
        )
        host.showErrorLog("showAd onAdFailedToShowFullScreenContent error:$p0 ")
    }

    override fun onAdImpression() {
        host.showLog("showAdOnAdImpression")
        listener.onAdImpression(
            host.adNetworkName, placement, AdScriptName.getShowValue(loadedAd.adPriority), loadedAd.uuid
        )
    }

    override fun onAdShowedFullScreenContent() {
        // The showing flag is raised before logging and tracking, and
        // onAdDismissedFullScreenContent lowers it.
        host.updateShowingState(true)
        host.showLog("showAdOnAdShowedFullScreenContent")
        listener.onAdShowed(
            host.adNetworkName, placement, AdScriptName.getShowValue(loadedAd.adPriority), loadedAd.adPriority, loadedAd.uuid
        )
    }
}
