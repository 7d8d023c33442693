/*
 * Passes each banner load success or failure to the given IKLoadAdListener when one is set. It
 * then logs the outcome under the preloadBannerAd tag, with the screen string for context.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class BannerAdLoadListenerCopy(private val listener: IKLoadAdListener?, private val screen: String) : AdLoadListener {
    /**
     * The error object goes to the listener as it is and is also put into the log message through
     * its string form.
     */
    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
        IKSdkController.showLogSdk("preloadBannerAd") {
            "screen = $screen error = $error"
        }
    }

    override fun onAdLoaded() {
        listener?.onAdLoaded()
        IKSdkController.showLogSdk("preloadBannerAd") {
            "screen = $screen onAdLoaded"
        }
    }
}
