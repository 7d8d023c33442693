/*
 * Loads Ad Manager rewarded ads. The suspending loadCoreAd rejects a missing context, a blank unit
 * id or a ready ad through the callback. Otherwise it shares a new AdLoadRequest and an empty ad
 * holder through Refs with RewardedLoadCallback, calls loadRewardedAd on the main dispatcher and
 * starts the request timeout. A second overload takes an explicit continuation and runs the same
 * suspending load on it. The Suppress annotation lets this file reach declarations Kotlin would
 * otherwise hide from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dortalor.sdk.ik_sdk.ads2

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.dortalor.sdk.ik_sdk.reward.RewardAdSource
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The Google Ad Manager rewarded loader. */
internal class AdManagerRewardedLoader : RewardAdSource(AdNetwork.AD_MANAGER) {

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        adUnit: IKAdUnitDto,
        scriptName: String,
        screen: String,
        priority: Int,
        isPreload: Boolean,
        callback: AdLoadCallback,
    ) {
        val startTime = System.currentTimeMillis()
        val unitId = adUnit.adUnitId?.trim().orEmpty()
        val adPriority = adUnit.adPriority ?: 0
        val context = AppContextHolder.context
        if (context == null) {
            callback.onAdFailedToLoad(network, IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            log("loadCoreAd ${IKSdkErrorCode.CONTEXT_NOT_VALID}")
            return
        }
        if (unitId.isBlank()) {
            callback.onAdFailedToLoad(network, IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            log("loadCoreAd unit empty")
            return
        }
        // A true readiness check, with 8 as its third argument, ends the load with
        // READY_CURRENT_AD before any request is built.
        if (checkReady(adPriority, adUnit.cacheSize ?: 0, 8)) {
            callback.onAdFailedToLoad(network, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }
        log("loadCoreAd start")
        val request = AdLoadRequest(network, adUnit, callback)
        val requestRef = Ref.ObjectRef<AdLoadRequest?>().apply { element = request }
        val adRef = Ref.ObjectRef<IKSdkBaseLoadedAd?>()
        val loadCallback = RewardedLoadCallback(this, requestRef, scriptName, context, adRef, adPriority, adUnit, scope)
        // withContext suspends until the main-thread block returns, so the timeout below starts
        // only after loadRewardedAd has been called.
        withContext(Dispatchers.Main) {
            loadRewardedAd(this@AdManagerRewardedLoader, startTime, adPriority, unitId, scriptName, context,
                AdManagerAdRequest.Builder().build(), loadCallback)
        }
        request.startTimeout(this, scriptName)
    }

    /**
     * The compiled form of [loadCoreAd]: called with the caller's continuation, it suspends through
     * an [AdLoaderContinuation], which calls back here (sign bit set) to hand on the result.
     */
    @JvmName("loadCoreAdFrame")
    fun loadCoreAd(
        scope: CoroutineScope?,
        adUnit: IKAdUnitDto?,
        scriptName: String?,
        screen: String?,
        priority: Int,
        isPreload: Boolean,
        callback: AdLoadCallback?,
        continuation: Continuation<Any?>,
    ): Any? {
        // On a resume, the flag bit is removed and the stored Result is unwrapped, returning its
        // value or rethrowing its exception; the load is not run again.
        if (continuation is AdLoaderContinuation && continuation.stateFlags and Int.MIN_VALUE != 0) {
            continuation.stateFlags -= Int.MIN_VALUE
            return (continuation.result as Result<*>).getOrThrow()
        }
        // A continuation that is not a ContinuationImpl is passed on as null.
        val frame = AdLoaderContinuation(this, continuation as? kotlin.coroutines.jvm.internal.ContinuationImpl)
        return (suspend {
            // With a null adUnit or callback nothing is loaded and the block completes with Unit.
            // A null scope falls back to the loader's own scope, and null strings become empty.
            if (adUnit != null && callback != null) {
                loadCoreAd(scope ?: this.scope, adUnit, scriptName.orEmpty(), screen.orEmpty(), priority, isPreload, callback)
            }
        }).startCoroutineUninterceptedOrReturn(frame)
    }
}
