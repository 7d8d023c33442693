/*
 * Wraps a LoadListenerProxy so that each load outcome is first passed to it, then clears
 * AdEventCallback's loading flag and logs under the loadFirstAds tag.
 */
package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.ads6.LoadListenerProxy
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

private fun logAdLoadFail(e: IKAdError): String = "onAdLoadFail $e"

private fun logAdLoaded(): String = "onAdLoaded"

internal class LoadFirstAdListener(
    private val delegate: LoadListenerProxy,
) : AdLoadListener {
    override fun onAdLoaded() {
        delegate.onAdLoaded()
        // The flag is cleared on success and on failure alike, after the delegate runs.
        AdEventCallback.setLoading(false)
        AdEventCallback.logTagged("loadFirstAds") { logAdLoaded() }
    }

    override fun onAdLoadFail(error: IKAdError) {
        delegate.onAdLoadFail(error)
        AdEventCallback.setLoading(false)
        AdEventCallback.logTagged("loadFirstAds") { logAdLoadFail(error) }
    }
}
