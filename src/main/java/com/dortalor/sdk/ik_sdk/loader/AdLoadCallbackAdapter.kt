/*
 * Bridges the two-argument AdLoadCallback2 to the simpler AdLoadListener, forwarding load success
 * and failure.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class AdLoadCallbackAdapter(private val listener: AdLoadListener) : AdLoadCallback2 {
    override fun onAdLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) {
        // The network name and the loaded ad are dropped, so the listener only learns that a load
        // succeeded.
        listener.onAdLoaded()
    }

    override fun onAdLoadFail(adNetwork: String, error: IKAdError) {
        listener.onAdLoadFail(error)
    }
}
