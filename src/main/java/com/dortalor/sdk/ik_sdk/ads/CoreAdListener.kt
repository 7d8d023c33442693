/*
 * Forwards Google Mobile Ads events into the SDK. Failures go to the callback in errorCallbackRef.
 * Clicks and impressions go to the listener of whatever ad loadedAdRef holds when the event fires.
 * Both boxes are shared with the creating code, so they may be filled after this listener is
 * attached.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3

import kotlin.jvm.internal.Ref

internal class CoreAdListener(
    private val loader: AdMobAdNetwork,
    private val errorCallbackRef: Ref.ObjectRef<AdLoadCallback3<*>?>,
    private val loadedAdRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>
) : AdListener() {
    override fun onAdClicked() {
        loader.logMessage("loadCoreAd onAdClicked")
        // If no ad has been stored yet, the click is only logged and not forwarded.
        loadedAdRef.element?.listener?.onAdClicked(loader.networkName)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.logMessage("loadCoreAd onAdFailedToLoad, $loadAdError")
        errorCallbackRef.element?.onFailed(IKAdError(loadAdError))
        // Emptying the box reports a failure at most once per stored callback, and any later
        // failure is only logged.
        errorCallbackRef.element = null
    }

    override fun onAdImpression() {
        loader.logMessage("loadCoreAd onAdImpression")
        loadedAdRef.element?.listener?.onAdImpression(loader.networkName)
    }

    override fun onAdLoaded() {
        loader.logMessage("loadCoreAd onAdLoaded")
    }

    override fun onAdClosed() {

    }

    override fun onAdOpened() {

    }
}
