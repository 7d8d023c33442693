/*
 * Runs a native preload after three gate checks, each of which fails through the listener once and
 * returns: PremiumChecker.check returning false, a missing app context, and no adapters in
 * AdLoadRequester.dto. Only when all three pass does NativeAdPreloader run on the IO dispatcher,
 * and start suspends until preload returns.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class  NativePreloadTask( private val listener: AdLoadListener, private val placement: String) {
    suspend fun start() {
        if (!PremiumChecker.check()) {
            Logger2.logDebug("IKNativeController_") { "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.USER_PREMIUM}" }
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }
        // The WeakReference is read back at once, so this acts as a null check on
        // AppContextHolder.context, and the local holds a strong reference for the preload.
        val context = WeakReference(AppContextHolder.context).get() ?: run {
            Logger2.logDebug("IKNativeController_") { "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.CONTEXT_NOT_VALID}" }
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        // Must run before the adapter check, since the check reads dto, which ensureReady fills.
        AdLoadRequester.ensureReady()
        if (AdLoadRequester.dto?.adapters.isNullOrEmpty()) {
            Logger2.logDebug("IKNativeController_") { "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}" }
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        // Passes the withContext scope to preload, so any coroutine launched in it must finish
        // before start returns.
        withContext(Dispatchers.IO) { NativeAdPreloader(placement, listener, context).preload(this) }
    }
}
