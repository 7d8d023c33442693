/*
 * Passes banner ad events to shared references. A load failure becomes an IKAdError, sent once to
 * the AdLoadCallback3 held in callback, which is then cleared. Clicks and impressions go to the
 * listener of the ad held in ad, tagged with the provider's logTag. A successful load is only
 * logged.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import kotlin.jvm.internal.Ref

class CoreAdListener(
    val self: AdManagerProvider,
    val callback: Ref.ObjectRef<AdLoadCallback3<*>?>,
    val ad: Ref.ObjectRef<IKSdkBaseLoadedAd?>
) : AdListener() {
    override fun onAdClicked() {
        self.log("loadCoreAd onAdClicked")
        ad.element?.listener?.onAdClicked(self.logTag)
    }

    override fun onAdClosed() {

    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        self.log("loadCoreAd onAdFailedToLoad, ${loadAdError}")
        val adError = IKAdError(loadAdError)
        callback.element?.onNativeAdFailed(adError)
        callback.element = null
    }

    override fun onAdImpression() {
        self.log("loadCoreAd onAdImpression")
        ad.element?.listener?.onAdImpression(self.logTag)
    }

    override fun onAdLoaded() {
        self.log("loadCoreAd onAdLoaded")
    }

    override fun onAdOpened() {}
}
