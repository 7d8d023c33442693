/*
 * Wraps a load adapter for the first ad load, passing each result on before logging it under
 * "loadFirstAds".
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.ads6.LoadListenerAdapter
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class FirstLoadListener(
    private val listener: LoadListenerAdapter
) : AdLoadListener {
    override fun onAdLoaded() {
        listener.onAdLoaded()
        AdConfigLoader.instance.logDebug("loadFirstAds") { logOnAdLoaded() }
        // Cleared on success and failure alike, after the adapter has been told, so either result
        // ends the first-ads loading state.
        AdConfigLoader.instance.setLoadingFirstAds(false)
    }

    override fun onAdLoadFail(error: IKAdError) {
        listener.onAdLoadFail(error)
        AdConfigLoader.instance.logDebug("loadFirstAds") { describeLoadFail(error) }
        AdConfigLoader.instance.setLoadingFirstAds(false)
    }

    companion object {
        private fun logOnAdLoaded() = "onAdLoaded"
        private fun describeLoadFail(error: IKAdError) = "onAdLoadFail $error"
    }
}
