/*
 * Starts a native AdMob ad load. loadAd hands off to doLoadAd, which records a pre-load event and
 * then looks up the application context. If there is no context, it fails the listener at once
 * with CONTEXT_NOT_VALID and launches nothing. Otherwise it launches a NativeAdLoadJob on the IO
 * dispatcher in the caller's scope.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.adflow.NativeAdPresenter
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Native AdMob ad loader.
 *
 * Loads native ads via Google Mobile Ads SDK (AdLoader + NativeAdOptions).
 */
class AdMobCoreLoader : NativeAdPresenter(AdNetwork.AD_MOB) {

    override suspend fun loadAd(
        scope: CoroutineScope,
        dto: IKAdUnitDto,
        placement: String,
        adUnitName: String?,
        slot: Int,
        forceLoad: Boolean,
        loadListener: AdLoadCallback,
    ) {
        // This returns once the job is launched, not when the ad finishes loading.
        return this.doLoadAd(scope, dto, placement, slot, forceLoad, loadListener)
    }

    private fun doLoadAd(
        scope: CoroutineScope,
        dto: IKAdUnitDto,
        placement: String,
        slot: Int,
        forceLoad: Boolean,
        loadListener: AdLoadCallback,
    ) {
        log("loadCoreAd pre start")
        // This start time is also passed into the job, so the load-start event shares it with the
        // pre-load event.
        val startTime = System.currentTimeMillis()
        // A null unit id becomes an empty string here; NativeAdLoadJob later rejects blank ids
        // with NO_DATA_TO_LOAD_AD.
        val adUnitId = dto.adUnitId?.trim()?.toString() ?: ""
        // A missing priority counts as 0.
        val priority = dto.adPriority ?: 0
        AdEventTracker.trackPreLoad(this, startTime, priority, adUnitId, placement)

        val context = AppContextHolder.context
        if (context == null) {
            val error = IKSdkErrorCode.CONTEXT_NOT_VALID
            loadListener.onAdLoadFail(adNetworkName, IKAdError(error))
            log("loadCoreAd $error")
            return
        }
        // The load leaves the calling thread for Dispatchers.IO, carrying the context and values
        // captured above.
        scope.launchWithSupervisorJob(Dispatchers.IO) {
            NativeAdLoadJob(
                adUnitId, loadListener, this@AdMobCoreLoader, forceLoad, dto, context,
                startTime, priority, placement, slot, scope,
            ).load()
        }
    }
}
