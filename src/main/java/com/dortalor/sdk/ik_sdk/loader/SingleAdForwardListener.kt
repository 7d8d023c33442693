/*
 * Logs each network load event and forwards it, with the network name and ad unchanged, to an
 * AdLoadCallback2. The reference is set to null after the first event, so any later event is only
 * logged.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback2

class SingleAdForwardListener(
    private val loader: AdEventTracker,
    private var callbackRef: AdLoadCallback2?
) : AdLoadCallback {
    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        loader.logError("loadSingleAd onAdFailedToLoad $error")
        callbackRef?.onAdFailedToLoad(adNetwork, error)
        callbackRef = null
    }

    override fun onAdLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) {
        loader.log("loadSingleAd onAdLoaded")
        callbackRef?.onAdLoaded(adNetwork, ad)
        callbackRef = null
    }
}
