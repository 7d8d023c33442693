/*
 * Wraps another event listener and forwards shown, clicked and dismissed events unchanged. Show
 * failures are dropped, and load failures are turned into the delegate's onAdError, so the
 * delegate only hears about errors that happen while loading.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

class DelegatingAdListener(
    private val delegate: AdEventListener3,
) : AdEventListener3 {
    override fun onAdShowed(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        delegate.onAdShowed(adData, scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // Show failures are not passed on to the delegate.
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        delegate.onAdClicked(scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate.onAdDismissed(scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // This is the only path by which an error reaches the delegate, and the script and network
        // names are kept as they are.
        delegate.onAdError(error, scriptName, adNetworkName)
    }
}
