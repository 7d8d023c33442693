/*
 * Passes native ad load results to the given IKLoadAdListener if it is present. It then logs them
 * under the preloadNativeAd tag, naming the screen the load was for.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class NativeAdLoadListener(
    private val listener: IKLoadAdListener?,
    private val screen: String
) : AdLoadListener {
    /**
     * Calls the listener before logging, so if the listener throws, the log line is not written.
     */
    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
        IKSdkController.showLogSdk("preloadNativeAd") {
            "screen = $screen error = $error"
        }
    }

    override fun onAdLoaded() {
        listener?.onAdLoaded()
        IKSdkController.showLogSdk("preloadNativeAd") {
            "screen = $screen onAdLoaded"
        }
    }
}
