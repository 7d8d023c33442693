/*
 * Logs each load outcome under the full-screen native tag and forwards it to an optional
 * FullScreenNativeAdLoadListener; when that listener is null only the log line runs, and nothing
 * else hears the outcome.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adsupport.FullScreenNativeAdLoadListener
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class ForwardingLoadListener(private val delegate: FullScreenNativeAdLoadListener?) :
    AdLoadListener {
    override fun onAdLoaded() {
        Logger2.logDebug("IKNativeFullScreenController_") { "preloadAd_ loadBackupAd_ onAdLoaded" }
        delegate?.onAdLoaded()
    }
    override fun onAdLoadFail(error: IKAdError) {
        Logger2.logDebug("IKNativeFullScreenController_") { "preloadAd_ onAdLoadFail_ $error" }
        delegate?.onAdLoadFail(error)
    }
}
