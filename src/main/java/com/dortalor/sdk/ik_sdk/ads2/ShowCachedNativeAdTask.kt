/*
 * Shows a native ad from the owner's cache, or reports NOT_VALID_ADS_TO_SHOW to the handler. An
 * entry is usable only when it exists and its loadedAd is a non-null NativeAd.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.android.gms.ads.nativead.NativeAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

class ShowCachedNativeAdTask(
    private val owner: AdManagerProvider,
    private val adUnitId: String,
    private val placement: String,
    private val handler: AdEventListener3
) {
    suspend fun run() {
        val cache = owner.getCachedAd(8)
        // A non-null loadedAd of another type makes the cast throw ClassCastException.
        val valid = cache != null && (cache.loadedAd as NativeAd?) != null
        if (!valid) {
            handler.onAdShowFail(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
                adUnitId,
                owner.adNetwork
            )
            return
        }

        owner.log("showAd cache1")
        // valid guarantees that cache is non-null, so the !! holds.
        owner.showLoaded(cache!!, adUnitId, placement, handler)
    }
}
