/*
 * Reports full-screen native ad loads to an optional IKLoadAdListener and logs each outcome under
 * the preloadNativeAdFullScreen tag, tagged with the screen. With a null listener, only the log
 * runs.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class FullScreenNativeAdLoadListener(
    private val listener: IKLoadAdListener?, private val screen: String
) : AdLoadListener {
    /**
     * The listener runs before the log, so an exception from the listener skips the log line.
     */
    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
        IKSdkController.showLogSdk("preloadNativeAdFullScreen") {
            "screen = $screen error = $error"
        }
    }

    override fun onAdLoaded() {
        listener?.onAdLoaded()
        IKSdkController.showLogSdk("preloadNativeAdFullScreen") {
            "screen = $screen onAdLoaded"
        }
    }
}
