package com.dortalor.sdk.ik_sdk.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Core load listener created for each native ad request.
 *
 * Wraps the loaded NativeAd into a loaded-ad object and forwards the result
 * (or the error) to the pending load request once, then clears it.
 */
internal class NativeAdLoadCallback2(
    private val adHolder: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val adMobLoader: AdMobCoreLoader,
    private val slot: Int,
    private val adUnit: IKAdUnitDto,
    private val callbackHolder: Ref.ObjectRef<AdLoadRequest?>,
    private val scope: CoroutineScope,
    private val placement: String,
) : AdLoadCallback3<Any> {

    override fun onAdLoaded(loadedAd: Any) {
        // Cast assumes this callback is only fed NativeAd objects; any other type throws
        // ClassCastException.
        val nativeAd = loadedAd as NativeAd
        // The loaded ad is stored in the shared holder before notifying, so the ad listener
        // sharing adHolder sees the same object.
        adHolder.element = adMobLoader.createLoadedAd(slot, nativeAd, adUnit)
        // The request is nulled right after use, so a second load or a failure after success
        // reaches nobody.
        callbackHolder.element?.onLoaded(
            adMobLoader, scope, adHolder.element, placement, null
        )
        callbackHolder.element = null
    }

    /**
     * Clearing the request makes success and failure mutually exclusive: whichever arrives first
     * wins.
     */
    override fun onAdFailed(error: IKAdError) {
        callbackHolder.element?.onLoadFailed(adMobLoader, error, placement)
        callbackHolder.element = null
    }
}
