/*
 * Reports a show failure and its error to the listener, then tears down the container exactly as
 * dismissal does.
 */
package com.dortalor.sdk.ik_sdk.ads4

import android.view.View
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

suspend fun interstitialFailCoroutine(adListener: IKShowAdListener?, adError: IKAdError, adImpl: IKInterstitialAd) {
    // A null listener skips only this callback, and the teardown below still runs.
    adListener?.onAdsShowFail(adError)
    adImpl.adContainer?.removeAllViews()
    adImpl.adContainer?.visibility = View.GONE
    adImpl.adContainer = null
    adImpl.adContainerContent = null
}
