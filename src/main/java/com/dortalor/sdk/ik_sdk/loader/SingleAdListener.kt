/*
 * Relays network load events to an AdLoadCallback2 that is never cleared, so the listener hears
 * every event. Both a real load and the ready-current-ad error reach it as onAdLoaded with a null
 * ad. On a real load, the ad itself goes to the loader's showLoadedAd in a coroutine that a fresh
 * SupervisorJob detaches from the scope's job.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SingleAdListener(
    private val loader: AdEventTracker,
    private val listener: AdLoadCallback2,
    private val scope: CoroutineScope
) : AdLoadCallback {
    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        loader.logError("loadSingleAd onAdFailedToLoad $error")
        // An ad that is already ready counts as loaded.
        if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            listener.onAdLoaded(adNetwork, null)
            return
        }
        listener.onAdFailedToLoad(adNetwork, error)
    }

    override fun onAdLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) {
        loader.log("loadSingleAd onAdLoaded")
        scope.launch(SupervisorJob()) {
            loader.showLoadedAd(ad)
        }
        // The listener is notified right away, without waiting for the launched show to run.
        listener.onAdLoaded(adNetwork, null)
    }
}
