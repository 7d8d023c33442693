/*
 * Checks the preconditions for preloading a full-screen native ad and, when they hold, starts the
 * preload on the IO dispatcher. Each failed check reports one IKSdkErrorCode through the optional
 * callback and returns. At most one failure is reported, and nothing is loaded after it.
 */
package com.dortalor.sdk.ik_sdk.adflow

import android.content.Context
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.adsupport.FullScreenNativeAdLoadListener
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreloadFullScreenAdCoroutine(
    private val adCallback: FullScreenNativeAdLoadListener?,
    private val scriptName: String
) {
    suspend fun run() {
        // A false result is reported as a premium user
        if (!PremiumChecker.isPremium()) {
            Logger2.logDebug("IKNativeFullScreenController_") { "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.USER_PREMIUM}" }
            adCallback?.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }
        // The context is read once here. If it is null, the load fails with CONTEXT_NOT_VALID.
        val ctx: Context? = WeakReference(AppContextHolder.context).get()
        if (ctx == null) {
            Logger2.logDebug("IKNativeFullScreenController_") { "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.CONTEXT_NOT_VALID}" }
            adCallback?.onAdLoadFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        // Adapters must be prepared before cachedAd is read. A null cachedAd and an empty adapter
        // list both end in NO_DATA_TO_LOAD_AD.
        IKNativeFullScreenController.instance.prepareAdapters()
        val adapters = IKNativeFullScreenController.instance.cachedAd?.adapters
        if (adapters.isNullOrEmpty()) {
            Logger2.logDebug("IKNativeFullScreenController_") { "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}" }
            adCallback?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        // run suspends until loadPreload returns on the IO dispatcher.
        withContext(Dispatchers.IO) {
            IKNativeFullScreenController.instance.loadPreload(scriptName, adCallback, ctx)
        }
    }
}
