/*
 * Turns a native ad load into a boolean deferred result. A failure is also pushed to the display
 * view adapter with a fixed error code, and both outcomes are debug-logged under the same tag.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.adsupport.DisplayAdViewLoadListenerAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [deferred] with the load result; a failure is reported to [nativeController]
 * as "no ad from server".
 */
internal class NativeAdLoadListener(
    private val deferred: CompletableDeferred<Boolean>,
    private val nativeController: DisplayAdViewLoadListenerAdapter,
) : AdLoadListener {
    override fun onAdLoadFail(error: IKAdError) {
        deferred.complete(false)
        // The adapter always receives NO_AD_FROM_SERVER whatever the real cause, so the original
        // message survives only in the debug log.
        nativeController.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
        Logger2.logDebug("IKNativeController_") { loadFailLogMessage(error) }
    }

    override fun onAdLoaded() {
        deferred.complete(true)
        Logger2.logDebug("IKNativeController_") { loadedLogMessage() }
    }

    /**
     * These builders are internal, so other code can produce the same log text without an
     * instance.
     */
    companion object {
        private const val LOG_MSG_LOADED = "loadDisplayAd loadDisplayAdView onAdLoaded"

        internal fun loadFailLogMessage(error: IKAdError) =
            "loadDisplayAd onAdLoadFail ${error.message}"

        internal fun loadedLogMessage() = LOG_MSG_LOADED
    }
}
