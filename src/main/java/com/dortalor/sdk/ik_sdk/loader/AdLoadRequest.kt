/*
 * Tracks one ad load attempt for a network and ad unit, and reports its result to an
 * AdLoadCallback and to AdRevenueTracker. The caller calls onLoadStarted, which starts a timer
 * when the unit's timeout is at least 5000 ms. If neither onLoaded nor onLoadFailed has run when
 * the timer ends, LoadTimeoutTask reports a timeout failure. The handled flag lets only the first
 * of those two results through. A load that arrives after the timeout goes to
 * onAdLoadedAfterTimeout instead of the callback.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdSizeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunner
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AdLoadRequest(
    val adNetworkName: String,
    val idAds: IKAdUnitDto,
    val callback: AdLoadCallback,
) {
    var loaded = false
    var failed = false
    var completed = false
    var timedOut = false

    val startTime = System.currentTimeMillis()
    /**
     * A missing timeOut becomes 0, which the init block treats as having no timeout.
     */
    val timeoutMillis = idAds.timeOut ?: 0L
    /**
     * Shared by onLoaded and onLoadFailed: the first compareAndSet wins, so any later result of
     * either kind is dropped.
     */
    val handled = AtomicBoolean(false)

    var job: CompletableJob? = null
    var scope: CoroutineScope? = null
    var pendingCallback: AdLoadCallback? = null

    /**
     * For example, a timeOut of 3000 leaves job, scope and pendingCallback null, so no timer is
     * started. A timeOut of 8000 creates a main-thread scope for a timer of 8000 ms.
     */
    init {
        // Timeout handling is only set up for timeouts of at least 5 seconds
        if (timeoutMillis >= 5000) {
            job = Job()
            scope = CoroutineScope(Dispatchers.Main + job!!)
            pendingCallback = callback
        }
    }

    fun onLoaded(
        ikSdkBaseAd: ShownBlock,
        coroutineScope: CoroutineScope,
        ad: IKSdkBaseLoadedAd?,
        scriptName: String,
        dto: IKAdSizeDto?,
    ) {
        // This is set before the handled check, so the timeout task sees the request as finished
        // even when this call is dropped.
        completed = true
        if (!handled.compareAndSet(false, true)) return
        if (loaded) return

        val adUnitId = idAds.adUnitId?.trim().orEmpty()
        if (dto != null && ad != null) ad.adSizeDto = dto

        // Cleared so the timeout task has no callback to report to.
        pendingCallback = null
        // After a timeout the callback has already received a failure, so the ad goes to
        // onAdLoadedAfterTimeout on the caller's scope instead.
        if (timedOut) {
            val task = LoadedAdNotifier(ikSdkBaseAd, ad)
            coroutineScope.launch(SupervisorJob()) { task.run() }
        } else {
            callback.onAdLoaded(adNetworkName, ad)
        }

        // is_time_out records whether the timer fired before this result.
        AdRevenueTracker.trackAdLoad(
            timestampMs = startTime,
            priority = idAds.adPriority ?: 0,
            adFormat = ikSdkBaseAd.adFormat(),
            adUnit = adUnitId,
            adNetwork = ikSdkBaseAd.adTag,
            adStatus = "loaded",
            adUUID = "",
            "script_name" to scriptName,
            "is_time_out" to timedOut.toString(),
        )

        loaded = true
        job?.cancel()
        scope?.cancel()
    }

    fun onLoadFailed(
        ikSdkBaseAd: ShownBlock,
        error: IKAdError,
        scriptName: String,
    ) {
        completed = true
        if (!handled.compareAndSet(false, true)) return
        if (failed) return

        val adUnitId = idAds.adUnitId?.trim().orEmpty()

        // A timeout error leaves the timer's job and scope running, while any other error cancels
        // them.
        val isTimeout = error == IKAdError(IKSdkErrorCode.LOADING_AD_TIMEOUT)
        if (!isTimeout) {
            job?.cancel()
            scope?.cancel()
        }

        callback.onAdFailedToLoad(
            adNetworkName,
            error,
        )

        AdRevenueTracker.trackAdLoad(
            timestampMs = startTime,
            priority = idAds.adPriority ?: 0,
            adFormat = ikSdkBaseAd.adFormat(),
            adUnit = adUnitId,
            adNetwork = ikSdkBaseAd.adTag,
            adStatus = "load_failed",
            adUUID = "",
            "message" to error.message,
            "error_code" to error.code.toString(),
            "script_name" to scriptName,
            "is_time_out" to timedOut.toString(),
        )

        failed = true
    }

    /** The request has been sent: the timeout starts. */
    fun onLoadStarted(ikSdkBaseAd: ShownBlock, scriptName: String) = startTimeout(ikSdkBaseAd, scriptName)

    fun startTimeout(
        ikSdkBaseAd: ShownBlock,
        scriptName: String,
    ) {
        // Does nothing when scope is null, which happens when the timeout is under 5000 ms.
        scope?.launch(SupervisorJob() + Dispatchers.Main) { LoadTimeoutTask(this@AdLoadRequest).run(this) }
    }
}
