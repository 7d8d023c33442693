/*
 * Coordinates the splash start: loadAd starts the interstitial and app-open loads side by side,
 * and the show calls run a first-ad coroutine on the Main scope. The public show turns an
 * IKShowAdListener into holders of failure, shown and timeout lambdas for that coroutine. Around
 * this sit log helpers under one tag, start-track events sent to the revenue tracker, and a
 * polling helper that retries a block until it gives a value or its timeout ends.
 */
package com.dortalor.sdk.ik_sdk.ads6

import android.app.Activity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import com.dortalor.sdk.ik_sdk.ads5.ConsentRepository
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdEventListener2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The splash (first ad) controller: loads the first interstitial and app-open ads for the start
 * screen, shows whichever is ready (app-open when the interstitial is not) and tracks the start.
 */
internal object AdShowCoordinator {
    val instance get() = this

    /**
     * Main-thread scope with a SupervisorJob, so one failing splash show does not cancel later
     * ones.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val backupSource: Lazy<AdDataRepository?> = lazy { AdDataRepository }
    val dataHolder get() = backupSource

    private const val TAG = "IKSplashController"

    fun log(tag: String, message: () -> String) = Logger2.logDebug(TAG) { "$tag: ${message()}" }
    fun logStep(tag: String, message: () -> String) = log(tag, message)
    fun trackStep(tag: String, message: () -> String) = log(tag, message)
    fun logDebug(feature: String, message: () -> String) = log(feature, message)
    fun logEvent(name: String) = AdRevenueTracker.trackAdEvent("app_start_track", "action" to name)
    fun trackEvent(name: String) = logEvent(name)

    /** The time since [start], in ms, tagged with [label] in the log. */
    fun elapsedSince(label: String, start: Long): Long {
        // Example: a start of 1000 and a current time of 1450 log and return 450.
        val elapsed = System.currentTimeMillis() - start
        log(label) { "$elapsed ms" }
        return elapsed
    }

    fun durationOf(label: String, elapsedMs: Long): Long {
        log(label) { "$elapsedMs ms" }
        return elapsedMs
    }

    fun sendTrack(event: String, time: Long, numAds: Int, message: String, adsId: String, adError: IKAdError?) {
        // Every value is sent as text; error_code is null when the show had no error.
        AdRevenueTracker.trackAdEvent(
            event,
            "time" to time.toString(),
            "num_ads" to numAds.toString(),
            "message" to message,
            "ads_id" to adsId,
            "error_code" to adError?.code?.toString(),
        )
    }

    /** Runs [block], polling every [step] ms, and gives null when it takes longer than [timeout] ms. */
    suspend fun <T> withTimeoutOrFallback(timeout: Long, step: Long, block: suspend () -> T?): T? =
        withTimeoutOrNull(timeout) {
            // The block runs once right away, then again after each step until it gives non-null;
            // for example, a timeout of 3000 and a step of 100 allow about 30 tries before the
            // result is null.
            var result = block()
            while (result == null) {
                delay(step)
                result = block()
            }
            result
        }

    /** Loads the first ads of the start screen: the interstitial and the app-open ad. */
    fun loadAd(placementId: String, listener: IKLoadAdListener) {
        AdConfigLoader.loadAd(placementId, LoadListenerAdapter(listener))
        // The app-open load reports to no listener, so the caller's listener hears only the
        // interstitial load's outcome.
        ConsentRepository.loadAd(placementId, LoadListenerProxy(null))
    }

    /** Shows the first ad; [callback] hears its outcome. */
    fun showSplashAd(placement: String, activity: Activity, callback: AdEventListener2): Job =
        scope.launch { ShowFirstAdCoroutine(placement, activity, callback).run(this) }

    fun showAd(activity: Activity, screen: String, listener: IKShowAdListener): Job {
        // Each outcome lambda sits in a reference holder; the shown lambda ignores its two
        // arguments and only calls onAdsShowed.
        val failure = Ref.ObjectRef<((IKAdError) -> Unit)?>().apply { element = { listener.onAdsShowFail(it) } }
        val shown = Ref.ObjectRef<((Int, String) -> Unit)?>().apply { element = { _, _ -> listener.onAdsShowed() } }
        val timeout = Ref.ObjectRef<(() -> Unit)?>().apply { element = { listener.onAdsShowTimeout() } }
        val callback = AdShowCallback(failure, shown, timeout, Ref.ObjectRef(), listener)
        return showSplashAd(screen, activity, callback)
    }

    /**
     * Shows the first ad for the start screen.
     */
    fun showAd(activity: Activity, listener: IKShowAdListener): Job = showAd(activity, "start", listener)
}
