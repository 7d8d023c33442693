/*
 * Turns the Google full-screen callbacks of one shown app-open ad into AdEventTracker events. Each
 * event is tagged with the network name, the unit name and the show value derived from the ad's
 * priority, and click, close, impression and show events also carry the ad's uuid.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/** Forwards the full-screen events of an Ad Manager app-open ad to the show tracker. */
internal class AppOpenFullScreenCallback(
    private val loadManager: AdLoadManager,
    private val callback: AdEventTracker,
    private val adUnitName: String,
    private val adLoaded: IKSdkBaseLoadedAd,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        loadManager.log("showAdOnAdClicked")
        callback.trackClicked(loadManager.adNetworkName, adUnitName, AdScriptName.getShowValue(adLoaded.adPriority), adLoaded.uuid)
    }

    override fun onAdDismissedFullScreenContent() {
        loadManager.log("showAdOnAdDismissedFullScreenContent")
        // After the close is tracked, the callback detaches itself from the AppOpenAd, so later
        // events from that ad reach nothing here. The cast is nullable, so a null loadedAd skips
        // the detach.
        callback.trackClosed(loadManager.adNetworkName, adUnitName, AdScriptName.getShowValue(adLoaded.adPriority), adLoaded.uuid)
        (adLoaded.loadedAd as AppOpenAd?)?.fullScreenContentCallback = null
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        loadManager.log("showAd onAdFailedToShowFullScreenContent error:$e")
        // Show failures carry the SDK error that wraps the Google AdError in place of the uuid,
        // and the callback stays attached.
        callback.trackShowFailed(loadManager.adNetworkName, adUnitName, AdScriptName.getShowValue(adLoaded.adPriority), IKAdError(e))
    }

    override fun onAdImpression() {
        loadManager.log("showAdOnAdImpression")
        callback.trackImpression(loadManager.adNetworkName, adUnitName, AdScriptName.getShowValue(adLoaded.adPriority), adLoaded.uuid)
    }

    override fun onAdShowedFullScreenContent() {
        loadManager.log("showAdOnAdShowedFullScreenContent")
        callback.trackShowed(loadManager.adNetworkName, adUnitName, AdScriptName.getShowValue(adLoaded.adPriority), adLoaded.adPriority, adLoaded.uuid)
    }
}
