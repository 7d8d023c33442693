/*
 * Turns incoming ad events into calls on an AdShowListener, but forwards only clicks. Each click
 * reports the ad unit given at construction and the loader's adNetwork. Every other event (paid,
 * show failure, shown, dismiss, impression, impression data, reward) is accepted and dropped.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.fyber.fairbid.ads.ImpressionData
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener

class AdEventForwarder(
    private val listener: AdShowListener,
    private val adUnit: String,
    private val loader: MaxNativeAdLoader
) : AdEventListener {
    override fun onAdClicked(adNetwork: String) {
        // The adUnit given at construction is reported, not the adNetwork string from the event.
        listener.onAdClick(adUnit, loader.adNetwork)
    }

    /**
     * The adUnit parameter here shadows the constructor field, and it is ignored along with the
     * impression data.
     */
    override fun onAdPaid(adUnit: String, impressionData: ImpressionData) { }

    override fun onAdShowFail(adNetwork: String, error: IKAdError) { }

    override fun onAdShowed(adNetwork: String) {}

    override fun onAdDismiss(adNetwork: String) {}

    override fun onAdImpression(adNetwork: String) {}
    override fun onImpressionData(impressionData: ImpressionData?) {}

    override fun onAdRewarded(adNetwork: String) {}
}
