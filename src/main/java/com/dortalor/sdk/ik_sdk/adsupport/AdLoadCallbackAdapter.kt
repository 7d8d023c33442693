/*
 * Forwards ad load results to an optional IKLoadAdListener and then writes a log line for each
 * outcome under the "loadAppOpenAd" tag.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/**
 * A null listener is allowed; events are then only logged.
 */
internal class AdLoadCallbackAdapter(private val listener: IKLoadAdListener?) : AdLoadListener {

    override fun onAdLoaded() {
        listener?.onAdLoaded()
        IKSdkController.showLogSdk("loadAppOpenAd") { "onAdLoaded" }
    }

    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
        IKSdkController.showLogSdk("loadAppOpenAd") { "onAdLoadFail error=$error" }
    }
}
