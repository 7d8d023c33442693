/*
 * Bridges native ad loader events to the SDK's load callback and loaded ad. A load result goes to
 * the callback held in loadCallbackRef, which is then cleared so it fires only once. Clicks go to
 * the listener of the ad in loadedAdRef, so nothing is reported while that reference is still
 * null.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import kotlin.jvm.internal.Ref

internal class MaxNativeLoadListener(
    private val loadCallbackRef: Ref.ObjectRef<Any?>,
    private val nativeLoader: MaxNativeAdLoader,
    private val loader: AdMaxAdapter,
    private val loadedAdRef: Ref.ObjectRef<Any?>
) : MaxNativeAdListener() {

    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        loader.log("loadCoreAd onAdClicked")
        (loadedAdRef.element as IKSdkBaseLoadedAd?)?.let { loadedAd ->
            loadedAd.listener?.onAdClicked(loader.adUnitId)
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        loader.logError("loadCoreAd onAdFailedToLoad, $error")
        (loadCallbackRef.element as AdLoadCallback3<NativeMaxAd>?)?.onFailed(IKAdError(error))
        loadCallbackRef.element = null
    }

    /**
     * The loaded ad is wrapped together with the loader that produced it, and nativeAdView is not
     * passed on.
     */
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        (loadCallbackRef.element as AdLoadCallback3<NativeMaxAd>?)?.onLoaded(NativeMaxAd(nativeLoader, ad))
        loadCallbackRef.element = null
        loader.log("loadCoreAd onAdLoaded")
    }
}
