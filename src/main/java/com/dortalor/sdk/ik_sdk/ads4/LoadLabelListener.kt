/*
 * Decorates an AdLoadListener so that each load result reaches the delegate first, is then logged
 * with the label, and finally clears the loading flag.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class LoadLabelListener(
    private val delegate: AdLoadListener,
    private val label: String
) : AdLoadListener {
    override fun onAdLoaded() {
        delegate.onAdLoaded()
        val adapterLoader = AdConfigLoader.adapterLoader
        AdConfigLoader.logLabel("loadAdLabel") { "$label, onAdLoaded" }
        // Cleared on success and on failure alike, so the loading state ends whichever way the
        // load finishes.
        adapterLoader.setLoading(false)
    }

    override fun onAdLoadFail(error: IKAdError) {
        delegate.onAdLoadFail(error)
        val adapterLoader = AdConfigLoader.adapterLoader
        AdConfigLoader.logLabel("loadAdLabel") { "$label, onAdLoadFail $error" }
        adapterLoader.setLoading(false)
    }
}
