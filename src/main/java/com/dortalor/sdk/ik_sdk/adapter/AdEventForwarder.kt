package com.dortalor.sdk.ik_sdk.adapter

import com.fyber.fairbid.ads.ImpressionData
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener

/**
 * Forwards only clicks to the show listener; every other event is deliberately ignored here.
 */
class AdEventForwarder(
    private val ael: AdShowListener,
    private val au: String,
    private val aol: MaxNativeAdLoader
) : AdEventListener {
    override fun onAdClicked(args: String) {
        // The au given at construction is reported, not the args string from the event.
        ael.onAdClick(au, aol.adNetwork)
    }

    override fun onAdPaid(au: String, impd: ImpressionData) { }

    override fun onAdShowFail(au: String, aie: IKAdError) { }

    override fun onAdShowed(ap: String) {}

    override fun onAdDismiss(ap: String) {}

    override fun onAdImpression(ap: String) {}
    override fun onImpressionData(imp: ImpressionData?) {}

    override fun onAdRewarded(ap: String) {}
}
