/*
 * Gates an inline banner preload for one screen and then runs it. It checks PremiumChecker,
 * requires an application context, and requires the shared manager to hold at least one adapter
 * once its configuration has been awaited. Each failed check reports exactly one IKAdError with
 * its own code to the listener and returns without loading. Only when all checks pass does the
 * work move to Dispatchers.IO, where InlineBannerPreloadCoroutine reports the outcome to the same
 * listener.
 */
package com.dortalor.sdk.ik_sdk.ads3

import android.content.Context
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.adsupport.BannerAdLoadListenerCopy
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Entry point for screen preloading: checks premium, context validity and
 * adapter availability, then delegates to [InlineBannerPreloadCoroutine] on Dispatchers.IO.
 */
class BannerPreloadCoroutine(
    private val listener: BannerAdLoadListenerCopy,
    private val screenId: String,
){
    /**
     * Declared as a CoroutineScope extension, so callers need a scope in hand. withContext keeps
     * the caller suspended until the IO preload returns.
     */
    suspend fun CoroutineScope.preload() {
        if (!PremiumChecker.instance.isPremium()) {
            Logger2.logDebug("BannerInlineController_") { describeUserPremiumFail() }
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }

        // A null result here, for example when AppContextHolder.context is not set, ends the
        // preload with CONTEXT_NOT_VALID.
        val appContext: Context? = WeakReference(AppContextHolder.context).get()

        if (appContext == null) {
            Logger2.logDebug("BannerInlineController_") { describeContextInvalidFail() }
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }

        // Suspends until the ad configuration is ready before its adapters are read.
        InlineBannerAdManager.instance.awaitAdapters()


        // A missing baseDto and an empty adapters list both count as no data, because
        // isNullOrEmpty also accepts the null produced by the safe call.
        if (InlineBannerAdManager.instance.baseDto?.adapters.isNullOrEmpty()) {
            Logger2.logDebug("BannerInlineController_") { describeNoDataFail() }
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }

        // Loading runs on Dispatchers.IO.
        withContext(Dispatchers.IO) {
            // appContext is smart-cast to a non-null Context after the null check above.
            InlineBannerPreloadCoroutine(screenId, listener, appContext).run {
                preloadAd()
            }
        }
    }

    private companion object {
        fun describeUserPremiumFail(): String =
            "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.USER_PREMIUM}"

        fun describeContextInvalidFail(): String =
            "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.CONTEXT_NOT_VALID}"

        fun describeNoDataFail(): String =
            "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}"
    }
}
