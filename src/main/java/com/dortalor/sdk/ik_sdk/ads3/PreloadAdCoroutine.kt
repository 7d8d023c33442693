/*
 * Gates a banner preload through three checks in order: premium status, an application context,
 * and a non-empty adapter list in the loaded base config. Each failed check gives the callback one
 * onAdLoadFail with its own error code, logs, and returns. When all three pass,
 * PreloadCandidatesCoroutine runs on the IO dispatcher with the screen id, callback and context,
 * and handles loading and any backup fallback.
 */
package com.dortalor.sdk.ik_sdk.ads3

import android.content.Context
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.adsupport.BannerAdLoadListener
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PreloadAdCoroutine(loadAdCallback: BannerAdLoadListener, adScreenId: String) {
        // A false result ends the preload with USER_PREMIUM before any context or config is read.
        val adsAllowed = PremiumChecker.checkUserPremium()
        if (!adsAllowed) {
            loadAdCallback.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            Logger2.logDebug("BannerController") { userPremiumFailMessage() }
            return
        }
        
        var context = WeakReference(AppContextHolder.context).get() as Context?
        if (context == null) {
            loadAdCallback.onAdLoadFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            Logger2.logDebug("BannerController") { contextInvalidFailMessage() }
            return
        }
        
        // ensureLoaded runs before baseDto is read; a null baseDto, null adapters or an empty list
        // all fail with NO_SCREEN_ID_AD.
        AdManager.instance.ensureLoaded()
        val validAdScreenId = AdManager.instance.baseDto?.adapters?.isNotEmpty() == true
        if (!validAdScreenId) {
            loadAdCallback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            Logger2.logDebug("BannerController") { noScreenIdFailMessage() }
            return
        }
        
        // Load the adapters on the IO dispatcher
        withContext(Dispatchers.IO) {
            // withContext waits for coroutines launched in its scope, so a backup load launched
            // inside PreloadCandidatesCoroutine finishes before this function returns.
            PreloadCandidatesCoroutine(adScreenId, loadAdCallback, context)
        }
}

private fun userPremiumFailMessage() = "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.USER_PREMIUM}"
private fun contextInvalidFailMessage() = "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.CONTEXT_NOT_VALID}"
private fun noScreenIdFailMessage() = "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.NO_SCREEN_ID_AD}"
