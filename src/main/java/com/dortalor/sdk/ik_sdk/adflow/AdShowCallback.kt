/*
 * Adapts the two-argument load callback to the display controller: a loaded ad is passed straight
 * to controller.loadAd along with the script name, network name and listener. A failed load first
 * tries a cached ad before giving up, while a null ad fails at once. Every failure reaches the
 * listener tagged with controller.adNetwork rather than the adNetwork argument.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Shows the loaded ad through [controller]; on a load failure it falls back to a cached ad
 * and reports the error to [listener] when none is usable.
 */
internal class AdShowCallback(
    private val controller: AdNetworkDisplayAd,
    private val scope: CoroutineScope,
    private val scriptName: String,
    private val adNetworkName: String,
    private val listener: AdEventListener3
) : AdLoadCallback2 {
    override fun onAdLoadFail(adNetwork: String, error: IKAdError) {
        // Passing a fresh SupervisorJob replaces the scope's own job as parent, so cancelling the
        // scope's job does not cancel this cache lookup.
        scope.launch(SupervisorJob()) {
            val cache = controller.awaitCachedAd(8)
            // A null cache result and a cache entry with no loadedAd both take the failure branch.
            if (cache?.loadedAd != null) {
                controller.log("showAd cache1")
                controller.loadAd(cache, scriptName, adNetworkName, listener)
            } else {
                // The original load error is reported unchanged, not replaced by a cache-miss
                // code.
                listener.onAdLoadFail(error, scriptName, controller.adNetwork)
                controller.log("showAd not valid Ad1")
            }
        }
    }

    override fun onAdLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) {
        // A null ad gets no cache fallback, unlike onAdLoadFail, and is reported as
        // NOT_VALID_ADS_TO_SHOW.
        ad?.let {
            controller.loadAd(it, scriptName, adNetworkName, listener)
        } ?: run {
            controller.log("showAd not valid Ad2")
            listener.onAdLoadFail(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
                scriptName,
                controller.adNetwork
            )
        }
    }
}
