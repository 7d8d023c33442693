/*
 * Routes show events for one adKey to the listener stored in ad.showAdListener, looking it up
 * again on each call. If that entry is missing, fail, timeout and showed notifications are
 * dropped. Dismissal goes to ad.handleAdDismissed with that listener, even when it is null.
 * onAdsShowed notifies the listener before ad.handleAdShowed runs with the label.
 */
package com.dortalor.sdk.ik_sdk.ads4

import android.app.Activity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

internal class ShowAdListenerWrapper2(
    private val ad: IKInterstitialAd,
    private val activity: Activity,
    private val adKey: String,
    private val label: String
) : IKShowAdListener {

    override fun onAdsDismiss() {
        ad.handleAdDismissed(activity, ad.showAdListener[adKey])
    }

    override fun onAdsShowFail(error: IKAdError) {
        ad.showAdListener[adKey]?.onAdsShowFail(error)
    }

    override fun onAdsShowTimeout() {
        super.onAdsShowTimeout()
        ad.showAdListener[adKey]?.onAdsShowTimeout()
    }

    override fun onAdsShowed() {
        super.onAdsShowed()
        ad.showAdListener[adKey]?.onAdsShowed()
        ad.handleAdShowed(label, activity)
    }
}
