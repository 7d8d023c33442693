/*
 * Shows the owner's cached native full-screen ad if there is one. When nothing usable is cached,
 * it reports NOT_VALID_ADS_TO_SHOW as a show failure.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CoroutineScope

class ShowCachedAdLambda(
    private val owner: NativeFullScreenAdBase,
    private val scriptName: String,
    private val screen: String,
    private val listener: AdEventListener3,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val cached = owner.getCachedAd(8)
        // A cache entry without a loaded ad counts as nothing cached.
        if (cached != null && cached.loadedAd != null) {
            owner.log("showAd cache1")
            owner.showLoaded(cached, scriptName, screen, listener)
        } else {
            // The failure carries the owner's own network name, unlike the backup path, which uses
            // "unknown".
            listener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), scriptName, owner.adNetworkName)
        }
    }
}
