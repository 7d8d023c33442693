/*
 * Adapts network-level load callbacks to an AdLoadListener that hears at most one result. The
 * reference is cleared after the first event, so later events no longer reach it. The
 * ready-current-ad error is reported as a load. On success, the ad is also passed to showLoadedAd
 * in a coroutine, and the listener is notified without waiting for that coroutine.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SingleAdDeferredListener(
    private val loader: AdEventTracker,
    private var callbackRef: AdLoadListener?,
    private val scope: CoroutineScope
) : AdLoadCallback {
    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        loader.logError("loadSingleAd onAdFailedToLoad $error")
        // An ad that is already ready counts as loaded.
        if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            callbackRef?.onAdLoaded()
        } else {
            callbackRef?.onAdLoadFail(error)
        }
        callbackRef = null
    }

    override fun onAdLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) {
        loader.log("loadSingleAd onAdLoaded")
        // A new SupervisorJob replaces the scope's job as this coroutine's parent, so cancelling
        // the scope does not cancel the show. This launch runs on every onAdLoaded, even after the
        // listener is cleared.
        scope.launch(SupervisorJob()) {
            loader.showLoadedAd(ad)
        }
        callbackRef?.onAdLoaded()
        callbackRef = null
    }
}
