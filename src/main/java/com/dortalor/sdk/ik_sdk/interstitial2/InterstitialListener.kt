/*
 * Tracks a shown FairBid interstitial on the show's tracker and keeps the SDK's ad-showing flag in
 * step with it.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.fyber.fairbid.ads.ImpressionData

/**
 * The listener of a shown FairBid interstitial: each event is tracked on the show's tracker with
 * the loader's network, the screen and the script, and the interstitial's showing state follows it.
 */
internal class InterstitialListener(
    private val loader: AdFairBidLoader,
    private val tracker: AdEventTracker,
    private val screen: String,
    private val ad: IKSdkBaseLoadedAd,
    private val scriptName: String,
    private val unitId: String,
) : AdEventListener {

    override fun onAdShown(adNetwork: String) {
        // The network argument is ignored in every event; each one is tracked under the loader's
        // network.
        AdConfigLoader.setAdShowing(true)
        tracker.trackShowed(loader.adNetwork, screen, scriptName, ad.adPriority, ad.uuid)
    }

    /**
     * Overrides the ImpressionData overload, which replaces its forward to onImpressionData.
     */
    override fun onAdImpression(impressionData: ImpressionData?) = tracker.trackImpression(loader.adNetwork, screen, scriptName, ad.uuid)

    override fun onAdClicked(adNetwork: String) = tracker.trackClicked(loader.adNetwork, screen, scriptName, ad.uuid)

    override fun onAdHidden(adNetwork: String) {
        // Clearing the ad's listener after a close or a failure detaches this listener from the
        // ad.
        AdConfigLoader.setAdShowing(false)
        ad.listener = null
        tracker.trackClosed(loader.adNetwork, screen, scriptName, ad.uuid)
    }

    override fun onAdShowFailed(adNetwork: String, error: IKAdError) {
        // A failure also clears the showing flag and the ad's listener, and logs the unit id
        // before tracking.
        AdConfigLoader.setAdShowing(false)
        ad.listener = null
        loader.log("showAd $unitId failed")
        tracker.trackShowFailed(loader.adNetwork, screen, scriptName, error)
    }
}
