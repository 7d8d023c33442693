/*
 * Shows a native ad taken from the loader's cache instead of from a view. A missing or
 * non-NativeMaxAd cache entry is reported as NOT_VALID_ADS_TO_SHOW; otherwise, showLoadedAd does
 * the work.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdShowListener

internal suspend fun MaxNativeAdLoader.showCachedAdCoroutine(adUnit: String, scene: String, listener: AdShowListener) {
    // Waits up to 8 s for a cached ad; null means none came.
    val cachedAd = getCachedAd(8)

    // Null from an empty cache and a wrong ad type both fail the same way.
    if ((cachedAd?.loadedAd as? NativeMaxAd) == null) {
        listener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), adUnit, adNetwork)
        return
    }

    showLog("showAd cache1")

    showLoadedAd(cachedAd, adUnit, scene, listener)
}
