/*
 * Turns each FullScreenContentCallback event of a shown app-open ad into a log line and a tracker
 * call, labeled with the network name, the placement and the script value of the ad's priority.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/** Forwards the full-screen events of an AdMob app-open ad to the show tracker. */
internal class AppOpenShowCallback(
    private val adapter: AdMobAppOpenLoader,
    private val listener: AdEventTracker,
    private val placement: String,
    private val adData: IKSdkBaseLoadedAd,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        adapter.log("showAdOnAdClicked")
        // Clicks, closes and impressions carry the ad's uuid as their last argument.
        listener.trackClicked(adapter.adNetworkName, placement, AdScriptName.getShowValue(adData.adPriority), adData.uuid)
    }

    override fun onAdDismissedFullScreenContent() {
        adapter.log("showAdOnAdDismissedFullScreenContent")
        // After the close is tracked, the ad's content callback is cleared, so the ad stops
        // referring to this object.
        listener.trackClosed(adapter.adNetworkName, placement, AdScriptName.getShowValue(adData.adPriority), adData.uuid)
        (adData.loadedAd as AppOpenAd?)?.fullScreenContentCallback = null
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        adapter.log("showAd onAdFailedToShowFullScreenContent error:$e")
        // A show failure carries the AdMob error wrapped in IKAdError instead of the uuid.
        listener.trackShowFailed(adapter.adNetworkName, placement, AdScriptName.getShowValue(adData.adPriority), IKAdError(e))
    }

    override fun onAdImpression() {
        adapter.log("showAdOnAdImpression")
        listener.trackImpression(adapter.adNetworkName, placement, AdScriptName.getShowValue(adData.adPriority), adData.uuid)
    }

    override fun onAdShowedFullScreenContent() {
        adapter.log("showAdOnAdShowedFullScreenContent")
        // The showed event also passes the raw priority, ahead of the uuid.
        listener.trackShowed(adapter.adNetworkName, placement, AdScriptName.getShowValue(adData.adPriority), adData.adPriority, adData.uuid)
    }
}
