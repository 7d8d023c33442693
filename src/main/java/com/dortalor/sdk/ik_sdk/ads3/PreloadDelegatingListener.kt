/*
 * Adapts AdLoadListener to BannerAdLoadListener by relaying each preload outcome, then logging it.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adsupport.BannerAdLoadListener
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/** Forwards preload results to [delegate] and logs them. */
internal class PreloadDelegatingListener(
    private val delegate: BannerAdLoadListener,
) : AdLoadListener {
    override fun onAdLoaded() {
        // The delegate runs before the log line, so if the delegate throws, nothing is logged.
        delegate.onAdLoaded()
        Logger2.logDebug("BannerController") { "preloadAd_ onAdLoaded" }
    }

    override fun onAdLoadFail(error: IKAdError) {
        delegate.onAdLoadFail(error)
        Logger2.logDebug("BannerController") { "preloadAd_ onAdLoadFail_ $error" }
    }
}
