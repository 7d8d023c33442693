/*
 * Adapts the per-network listener of a shown native ad to the show listener, ignoring the network
 * name it is given.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/**
 * The listener of a shown AdMob native ad: clicks and impressions reach the show listener under
 * the ad's placement and the network's key; the other events are not relayed.
 */
internal class AdReadyListener(
    private val showListener: AdEventListener3,
    private val placement: String,
    private val owner: AdMobAdNetwork,
) : AdEventListener {
    /**
     * The incoming adNetwork is ignored; the network key comes from owner.getKey() when the event
     * fires.
     */
    override fun onAdClicked(adNetwork: String) {
        showListener.onAdClicked(placement, owner.getKey())
    }

    override fun onAdImpression(adNetwork: String) {
        showListener.onAdImpression(placement, owner.getKey())
    }
}
