/*
 * Bridges a load to a show: when the unit's load completes, the loaded ad is shown at once through
 * the adapter, and every load failure becomes a load-fail event on the show callback.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import kotlinx.coroutines.CoroutineScope

/** Shows the ad one unit loaded on [adapter] at once; its show events go to [listener]. */
internal class LoadThenShowListener(
    private val adapter: AdNetworkDisplayAd,
    private val scope: CoroutineScope,
    private val scriptName: String,
    private val screen: String,
    private val listener: DeferredShowCallback,
) : AdLoadCallback {
    override fun onAdLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) {
        // A success without an ad counts as a failure and is reported as NOT_VALID_ADS_TO_SHOW
        // under the same network.
        if (ad == null) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), scriptName, adNetwork)
            return
        }
        adapter.showLoaded(ad, scriptName, screen, listener)
    }

    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) =
        listener.onAdLoadFail(error, scriptName, adNetwork)
}
