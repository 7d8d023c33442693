/*
 * Declares the show and revenue callbacks that the listeners of shown FairBid ads implement. Every
 * method has an empty or forwarding default, so an implementer overrides only the events it
 * tracks. Most names and overloads of one event are independent of each other, including the four
 * ImpressionData impression overloads, so caller and implementer must agree on the exact name and
 * overload.
 */
package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.fyber.fairbid.ads.ImpressionData

/**
 * Full-screen show events of a FairBid-style network, keyed by the network name; impression data
 * comes with the revenue callbacks. Implementers pick the names they need; every one defaults to
 * nothing.
 */
interface AdEventListener {
    fun onAdRequested(adNetwork: String) {}
    fun onAdLoaded(adNetwork: String) {}
    fun onAdStarted(adNetwork: String) {}
    fun onAdShown(adNetwork: String) {}
    fun onAdShowed(adNetwork: String) {}
    fun onAdDisplayed(adNetwork: String) {}
    fun onAdImpression(adNetwork: String) {}
    /**
     * Only a few names forward: onImpression, onClicked and onUserEarnedReward call their onAd
     * twin, so overriding the twin hears both names.
     */
    fun onImpression(adNetwork: String) = onAdImpression(adNetwork)
    fun onAdClicked(adNetwork: String) {}
    fun onClicked(adNetwork: String) = onAdClicked(adNetwork)
    fun onAdDismissed(adNetwork: String) {}
    fun onAdDismiss(adNetwork: String) {}
    fun onAdHidden(adNetwork: String) {}
    fun onAdClosed(adNetwork: String) {}
    fun onAdCompleted(adNetwork: String) {}
    fun onAdRewarded(adNetwork: String) {}
    fun onUserEarnedReward(adNetwork: String) = onAdRewarded(adNetwork)
    fun onAdRevenuePaid(adNetwork: String) {}
    fun onAdShowFailed(adNetwork: String, error: IKAdError) {}
    fun onAdShowFail(adNetwork: String, error: IKAdError) {}
    fun onShowError(adNetwork: String, error: IKAdError) {}
    fun onAdError(adNetwork: String, error: IKAdError) {}
    fun onAdFailed(adNetwork: String, error: IKAdError) {}
    fun onAdImpression(adUnit: String, data: ImpressionData?) {}
    fun onImpression(adUnit: String, impressionData: ImpressionData?) {}
    fun onImpressionData(adUnit: String, impressionData: ImpressionData?) {}
    fun onImpressionData(impressionData: ImpressionData?) {}
    /**
     * This overload forwards to the one-argument onImpressionData; an implementer that overrides
     * it, as the interstitial and rewarded listeners do, replaces that forward.
     */
    fun onAdImpression(impressionData: ImpressionData?) = onImpressionData(impressionData)
    fun onAdPaid(adUnit: String, impressionData: ImpressionData) {}
    fun onAdRevenue(data: ImpressionData?) {}
    fun onPaidEvent(impressionData: ImpressionData?) {}
    fun onPaidImpression(data: ImpressionData?) {}
}
