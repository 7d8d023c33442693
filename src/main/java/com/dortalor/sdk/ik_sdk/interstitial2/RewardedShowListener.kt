/*
 * Tracks a shown FairBid rewarded ad on the show's tracker; unlike the interstitial listener, it
 * leaves the showing flag and the ad's listener untouched.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.fyber.fairbid.ads.ImpressionData
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdEventTracker

/**
 * The listener of a shown FairBid rewarded ad: each event of the placement is tracked on the show's
 * tracker with the loader's network, the placement and the ad's show value.
 */
internal class RewardedShowListener(
    private val loader: RewardedAdLoader,
    private val tracker: AdEventTracker,
    private val placement: String,
    private val ad: IKSdkBaseLoadedAd,
    private val unitId: String,
) : AdEventListener {
    /**
     * Read from the ad's priority at each event.
     */
    private val script get() = AdScriptName.getShowValue(ad.adPriority)

    /**
     * The network argument is ignored; the loader's network is tracked instead.
     */
    override fun onAdShown(adNetwork: String) = tracker.trackShowed(loader.adNetwork, placement, script, ad.adPriority, ad.uuid)

    override fun onAdImpression(impressionData: ImpressionData?) = tracker.trackImpression(loader.adNetwork, placement, script, ad.uuid)

    override fun onAdClicked(adNetwork: String) = tracker.trackClicked(loader.adNetwork, placement, script, ad.uuid)

    /**
     * Completion is what gets tracked as the reward; onAdRewarded is not overridden here.
     */
    override fun onAdCompleted(adNetwork: String) = tracker.trackRewarded(loader.adNetwork, placement, script, ad.uuid)

    override fun onAdHidden(adNetwork: String) = tracker.trackClosed(loader.adNetwork, placement, script, ad.uuid)

    /**
     * A show failure tracks the error but carries no ad id, unlike the other events.
     */
    override fun onAdShowFailed(adNetwork: String, error: IKAdError) =
        tracker.trackShowFailed(loader.adNetwork, placement, script, error)
}
