/*
 * Adapts per-ad events to the show callback. Clicks and impressions are re-emitted with adUnitId
 * and the manager's networkName, which replaces the network name the event arrived with.
 * Completion, dismissal, errors, start, impression data and paid events have empty bodies here.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.fyber.fairbid.ads.ImpressionData
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class NetworkAdListener(
    private val showCallback: AdEventListener3,
    private val adUnitId: String,
    private val manager: AdLoaderCore
) : AdEventListener {

    override fun onAdClicked(adNetwork: String) {
        showCallback.apply {
            onAdClicked(adUnitId, manager.networkName)
        }
    }

    override fun onAdCompleted(adNetwork: String) {

    }

    override fun onAdDismissed(adNetwork: String) {

    }

    override fun onAdError(
        adNetwork: String,
        error: IKAdError
    ) {

    }

    override fun onAdImpression(adNetwork: String) {
        showCallback.apply {
            onAdImpression(adUnitId, manager.networkName)
        }
    }

    override fun onAdStarted(adNetwork: String) {
    }

    override fun onImpressionData(
        adUnit: String,
        impressionData: ImpressionData?
    ) {

    }

    override fun onPaidEvent(impressionData: ImpressionData?) {

    }
}
