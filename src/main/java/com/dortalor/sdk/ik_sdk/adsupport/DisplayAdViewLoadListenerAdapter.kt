/*
 * Wraps an optional display-ad-view load listener, passing the loaded view or the error to it
 * first and then logging the event with the screen name given at construction.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView

/**
 * The screen value is used only in the log text.
 */
internal class DisplayAdViewLoadListenerAdapter(
    private val listener: IKLoadDisplayAdViewListener?,
    private val screen: String
) : IKLoadDisplayAdViewListener {
    override fun onAdLoaded(view: IkmDisplayWidgetAdView?) {
        listener?.onAdLoaded(view)
        IKSdkController.showLogSdk("onAdLoaded") { "screen = $screen onAdLoaded" }
    }

    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
        IKSdkController.showLogSdk("onAdLoadFail") { "screen = $screen error = $error" }
    }
}
