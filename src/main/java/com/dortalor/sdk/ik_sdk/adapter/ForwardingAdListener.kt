/*
 * Adapts the general ad event interface to a narrower callback that only hears about clicks; every
 * other event is accepted and ignored.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.fyber.fairbid.ads.ImpressionData
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class ForwardingAdListener(
    private val callback: AdEventListener3,
    private val adUnitId: String,
    private val loader: AdMaxAdapter
) : AdEventListener {
    override fun onAdDisplayed(adNetwork: String) {}
    override fun onAdHidden(adNetwork: String) {}
    override fun onAdClicked(adNetwork: String) {
        // Sends the id given at construction first and the loader's adUnitId second, and ignores
        // the adNetwork argument.
        callback.onAdClicked(adUnitId, loader.adUnitId)
    }

    override fun onAdRewarded(adNetwork: String) {}
    override fun onImpression(adUnit: String, impressionData: ImpressionData?) {}
    override fun onAdError(adNetwork: String, error: IKAdError) {}
    override fun onImpressionData(impressionData: ImpressionData?) {}
    override fun onAdRevenuePaid(adNetwork: String) {}
}
