/*
 * Adapts AdMob AdListener callbacks to the SDK. Clicks and impressions go to the listener of
 * whichever loaded ad is held in showListenerRef, and load failures go to the callback held in
 * loadCallbackRef. Both refs are shared mutable holders, so each event reads whatever value they
 * hold when it fires.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import kotlin.jvm.internal.Ref

class AdMobLoadListener(
    private val owner: AdMobCoreLoader,
    private val loadCallbackRef: Ref.ObjectRef<AdLoadCallback3<*>?>,
    private val showListenerRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
) : AdListener() {

    override fun onAdClicked() {
        owner.log("loadCoreAd onAdClicked")
        showListenerRef.element?.listener?.onAdClicked(owner.adNetwork)
    }

    override fun onAdImpression() {
        owner.log("loadCoreAd onAdImpression")
        showListenerRef.element?.listener?.onAdImpression(owner.adNetwork)
    }

    override fun onAdClosed() {
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        owner.log("loadCoreAd onAdFailedToLoad, $loadAdError")
        loadCallbackRef.element?.onAdLoadFailed(IKAdError(loadAdError))
        // Clearing the ref means a failure is forwarded at most once for each callback placed in
        // it.
        loadCallbackRef.element = null
    }

    override fun onAdOpened() {
    }

    override fun onAdLoaded() {
        owner.log("loadCoreAd onAdLoaded")
    }
}
