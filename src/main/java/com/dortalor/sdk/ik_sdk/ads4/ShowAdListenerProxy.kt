/*
 * Forwards each show event to the listener stored under key in the ad's showAdListener map. The
 * lookup happens at call time, so replacing or removing that entry changes or silences delivery.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

class ShowAdListenerProxy(
    private val ad: IKInterstitialAd,
    private val key: String
) : IKShowAdListener {

    override fun onAdsDismiss() {
        ad.showAdListener[key]?.onAdsDismiss()
    }

    override fun onAdsShowFail(error: IKAdError) {
        ad.showAdListener[key]?.onAdsShowFail(error)
    }

    override fun onAdsShowTimeout() {
        // The default handlers run before forwarding.
        super.onAdsShowTimeout()
        ad.showAdListener[key]?.onAdsShowTimeout()
    }

    override fun onAdsShowed() {
        super.onAdsShowed()
        ad.showAdListener[key]?.onAdsShowed()
    }
}
