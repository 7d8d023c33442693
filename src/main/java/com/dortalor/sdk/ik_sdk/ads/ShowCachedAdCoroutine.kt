/*
 * Shows a previously cached AdMob ad. It looks the ad up on the owning adapter and either fails
 * the show listener with NOT_VALID_ADS_TO_SHOW or hands the ad to the adapter's loadAd overload
 * for a loaded ad.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

class ShowCachedAdCoroutine(
    private val owner: AdMobAdNetwork,
    private val scriptName: String,
    private val screen: String,
    private val showListener: AdEventListener3,
) {
    suspend fun run() {
        val cached = owner.getCachedAd(8)
        // A cached entry with no loaded ad object is treated the same as no entry at all.
        if (cached == null || cached.loadedAd == null) {
            showListener.onAdFailed(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
                scriptName,
                owner.adNetwork,
            )
            return
        }
        owner.log("showAd cache1")
        owner.loadAd(cached, scriptName, screen, showListener)
    }
}
