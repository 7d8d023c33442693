/*
 * Listens to a Google Ads load and forwards events. Clicks and impressions go to the loaded ad's
 * listener held in adRef. A load failure goes once to the callback in callbackRef, which is then
 * cleared. A successful load is only logged here.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import kotlin.jvm.internal.Ref

class InterstitialAdListener(
    private val loader: AdManagerNativeLoader,
    private val callbackRef: Ref.ObjectRef<Any?>,
    private val adRef: Ref.ObjectRef<Any?>
) : AdListener() {
    override fun onAdClicked() {
        loader.logMessage("loadCoreAd onAdClicked")
        // While adRef holds no loaded ad, or that ad has no listener, the click is logged but not
        // forwarded.
        val loaded = adRef.element as IKSdkBaseLoadedAd?
        loaded?.listener?.onClicked(loader.adUnitName)
    }

    override fun onAdClosed() {
        // no-op
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.logMessage("loadCoreAd onAdFailedToLoad, $loadAdError")
        val callback = callbackRef.element as AdLoadCallback3<*>?
        callback?.onAdLoadFailed(IKAdError(loadAdError))
        callbackRef.element = null
    }

    override fun onAdImpression() {
        loader.logMessage("loadCoreAd onAdImpression")
        val loaded = adRef.element as IKSdkBaseLoadedAd?
        loaded?.listener?.onImpression(loader.adUnitName)
    }

    /**
     * callbackRef is left untouched on success, so in this class it is cleared only by the failure
     * path.
     */
    override fun onAdLoaded() {
        loader.logMessage("loadCoreAd onAdLoaded")
    }

    override fun onAdOpened() {
        // no-op
    }
}
