/*
 * Turns MAX native-ad loader events into calls on the SDK's load callback and click listener. A
 * successful load wraps the loader and the ad in IkObjectNativeMax and passes it to the shared
 * callback. A failed load converts the MaxError to IKAdError. Both outcomes clear the shared
 * callback reference, so a repeated load event finds null and reports nothing.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.sdk.ik_sdk.events.deliverLoaded
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import kotlin.jvm.internal.Ref

class NativeAdListener(
    private val callbackRef: Ref.ObjectRef<AdLoadCallback3<*>?>,
    private val loader: MaxNativeAdLoader,
    private val owner: AdLoader2,
    private val loadedAdRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>
) : MaxNativeAdListener() {
    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        owner.logEvent("loadCoreAd onAdClicked")
        // The loaded-ad reference is read when the click happens, so a click that arrives before
        // that reference is filled is dropped.
        loadedAdRef.element?.listener?.onAdClicked(owner.adUnit)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        owner.logEvent("loadCoreAd onAdFailedToLoad, $error")
        callbackRef.element?.onAdLoadFailed(IKAdError(error))
        callbackRef.element = null
    }

    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
        callbackRef.element?.deliverLoaded(
            IkObjectNativeMax(
                loader,
                ad
            )
        )
        callbackRef.element = null
        owner.logEvent("loadCoreAd onAdLoaded")
    }

}
