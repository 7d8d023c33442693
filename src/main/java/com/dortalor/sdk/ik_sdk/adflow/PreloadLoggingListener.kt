/*
 * Wraps a load listener so that each preload outcome is logged under the native controller tag. It
 * then forwards that outcome unchanged.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class PreloadLoggingListener(
    private val delegate: AdLoadListener,
) : AdLoadListener {
    override fun onAdLoadFail(error: IKAdError) {
        Logger2.logDebug("IKNativeController_") {
            "preloadAd_ onAdLoadFail_ $error"
        }
        // The log comes first; the delegate still receives the same error object.
        delegate.onAdLoadFail(error)
    }

    override fun onAdLoaded() {
        Logger2.logDebug("IKNativeController_") {
            "preloadAd_ loadBackupAd_ onAdLoaded"
        }
        delegate.onAdLoaded()
    }
}
