/*
 * Wraps an AdLoadListener for preloads, writing a debug log line for each load outcome and then
 * passing the same event, with its error, to the wrapped callback.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class PreloadAdListener(private val callback: AdLoadListener) : AdLoadListener {

    override fun onAdLoaded() {
        Logger2.logDebug("IKNativeController_") { "preloadAd_ loadBackupAd_ onAdLoaded" }
        callback.onAdLoaded()
    }

    override fun onAdLoadFail(error: IKAdError) {
        Logger2.logDebug("IKNativeController_") { "preloadAd_ onAdLoadFail_ $error" }
        callback.onAdLoadFail(error)
    }
}
