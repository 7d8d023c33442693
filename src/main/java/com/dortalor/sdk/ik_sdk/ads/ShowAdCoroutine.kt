/*
 * Looks up a stored ad from the manager and shows it only when its loaded object is an AdView.
 * Otherwise the show callback receives a NOT_VALID_ADS_TO_SHOW error with the placement and
 * network name.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.google.android.gms.ads.AdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class ShowAdCoroutine(
    private val manager: AdLoaderCore,
    private val adUnitId: String,
    private val placement: String,
    private val showCallback: AdEventListener3
) {

    suspend fun run() {
        val nativeAd: IKSdkBaseLoadedAd? = manager.findLoadedAd(
            8
        )
        // A null ad, a null loadedAd or a non-AdView object each make isValid false.
        val isValid = (nativeAd?.loadedAd as? AdView) != null
        if (isValid) {
            manager.showAd(nativeAd, adUnitId, placement, showCallback)
        } else {
            showCallback.onAdError(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
                placement,
                manager.networkName
            )
        }
    }
}
