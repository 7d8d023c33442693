/*
 * Keeps the app-open state in one process-wide object: the open-ad config, a shared coroutine
 * scope, the lazily made AdMob, Ad Manager and MAX loaders, and volatile flags for a running load
 * and a showing ad. A load request goes through loadAd into the load flows, while loadAds tries
 * adapters one by one until one yields an ad. A show waits up to 3 s for any ready ad, starting a
 * load when none runs. It then ranks the ready ads of every network and hands the show to the
 * loader with the highest show priority. The custom and suspending shows build on that show.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.sdk.ik_sdk.adapter.MaxMediationState
import com.dortalor.sdk.ik_sdk.adapter.MaxAppOpenAdLoader
import android.app.Activity
import android.content.Intent
import com.dortalor.android.sdk.activity.IkmOpenAdActivity
import com.dortalor.sdk.ik_sdk.bootstrap.BdmHelper
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import com.dortalor.sdk.ik_sdk.ads.AdMobAppOpenLoader
import com.dortalor.sdk.ik_sdk.ads2.AdLoadManager
import com.dortalor.sdk.ik_sdk.ads6.LoadListenerProxy
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The app-open controller: reads the open-ad config, loads its adapters on the AdMob and Ad
 * Manager app-open loaders (and MAX when it runs), ranks the loaded ads and shows the best one.
 */
internal object ConsentRepository {
    val instance get() = this

    /**
     * SupervisorJob keeps one failed load or show from cancelling the other coroutines launched
     * here; work runs on Default unless a launch names Main.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val adMobAdapter: Lazy<OpenAdBase> = lazy { AdMobAppOpenLoader() }
    val adMobHandler get() = adMobAdapter
    val adManagerHandler: Lazy<OpenAdBase> = lazy { AdLoadManager() }
    /**
     * Evaluated once: if MAX is not enabled at first access, this stays null for the life of the
     * process, and MAX is left out of every load, readiness check and show.
     */
    val maxHandler: Lazy<OpenAdBase?> = lazy { if (MaxMediationState.isMaxEnabled()) MaxAppOpenAdLoader() else null }
    val adMob: OpenAdBase get() = adMobAdapter.value
    val adManager: OpenAdBase get() = adManagerHandler.value
    val maxAdapter: OpenAdBase? get() = maxHandler.value

    private var config: IKSdkOpenDto? = null
    private val configReady = CompletableDeferred<Unit>()
    private val loadCallbacks = HashMap<String, AdLoadListener>()

    @Volatile
    private var adShowing = false

    /**
     * Volatile because loadAd's caller sets this flag while showAd's main-thread loop reads it.
     */
    @Volatile
    private var loading = false

    fun isShowing() = adShowing

    fun setAdShowing(showing: Boolean) {
        adShowing = showing
    }

    fun setLoading(value: Boolean) {
        loading = value
    }

    fun log(tag: String, message: () -> String) = Logger2.logDebug("IKAppOpenController") { "$tag: ${message()}" }
    fun log(message: () -> String) = Logger2.logDebug("IKAppOpenController", message)
    fun trace(tag: String, message: () -> String) = log(tag, message)
    fun trace(tag: String, event: Any) = log(tag) { event.toString() }
    fun logTagged(tag: String, message: () -> String) = log(tag, message)
    fun logEvent(tag: String, message: () -> String) = log(tag, message)

    /** The open-ad config, read from the SDK database (null until read). */
    fun getConfig(): IKSdkOpenDto? = config

    /**
     * Reads the config from the database only while none is stored; the deferred is completed even
     * when the read gives null, so later waits never block, and each wait is capped at 5 s.
     */
    suspend fun awaitReady() {
        if (config == null) {
            AdDataRepository.getOpen()?.let { config = it }
            configReady.complete(Unit)
        }
        withTimeoutOrNull(5000L) { configReady.await() }
    }

    /** Whether any app-open loader holds a ready ad ([positiveOnly]: only ads with a positive priority). */
    suspend fun hasAvailableAd(positiveOnly: Boolean = false): Boolean =
        listOfNotNull(adMob, adManager, maxAdapter).any { it.isAdsLoaded(positiveOnly, 0) }

    /** Readiness of the app-open ad, as the adsupport lambdas ask for it. */
    suspend fun loadConsent(): Boolean = hasAvailableAd(false)

    /** Same readiness check, as a plain flag. */
    suspend fun fetchConsentStatus(): Boolean = hasAvailableAd(false)

    /**
     * Maps an adapter's network name to its loader; an unknown or null name, or MAX while it is
     * off, gives null, so callers skip that network.
     */
    private fun loaderOf(adNetwork: String?): OpenAdBase? = when (adNetwork) {
        AdNetwork.AD_MOB.value -> adMob
        AdNetwork.AD_MANAGER.value -> adManager
        AdNetwork.AD_MAX.value -> maxAdapter
        else -> null
    }

    /** Loads the given adapters one after the other until one of them has an ad. */
    suspend fun loadAds(adapters: List<IKAdapterDto>, listener: AdLoadListener) {
        for (adapter in adapters) {
            val loader = loaderOf(adapter.adNetwork) ?: continue
            // Each adapter gets its own deferred, so the loop waits for that load's single outcome
            // before it tries the next adapter.
            val loaded = CompletableDeferred<Boolean>()
            loader.loadAd(scope, adapter, object : AdLoadListener {
                override fun onAdLoaded() {
                    loaded.complete(true)
                }

                override fun onAdLoadFail(error: IKAdError) {
                    // READY_CURRENT_AD means the loader already holds an ad, so it counts as a
                    // success; any other error moves on to the next adapter.
                    loaded.complete(error.code == IKSdkErrorCode.READY_CURRENT_AD.code)
                }
            })
            // Example: for [AdMob, Ad Manager], an AdMob failure followed by an Ad Manager load
            // gives one onAdLoaded and no further loads; an empty list, or failure on every
            // adapter, ends in NO_AD_FROM_SERVER.
            if (loaded.await()) {
                listener.onAdLoaded()
                return
            }
        }
        listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
    }

    /** Loads the app-open ads for a screen through the flows of [runLoadAds]. */
    fun loadAd(screen: String, listener: AdLoadListener) {
        // The flag is raised before the launch, so showAd's wait loop, which checks it, does not
        // start a second load for the same request.
        setLoading(true)
        scope.launch { runLoadAds(LoadFirstAdListener(LoadListenerProxy(listener)), screen) }
    }

    /** Keeps a listener to hear the next load for [key]. */
    fun registerCallback(key: String, listener: AdLoadListener) {
        // A second registration under the same key replaces the first listener; the load still
        // starts on every call.
        loadCallbacks[key] = listener
        loadAd(key, listener)
    }

    /** Adds the ready ads of one network to [priorityList], up to [count]. */
    suspend fun addPriority(priorityList: ArrayList<SDKAdPriorityDto>, adNetwork: AdNetwork, count: Int) {
        val loader = loaderOf(adNetwork.value) ?: return
        // Records follow the loader's ready ads in its own order, at most count of them; with none
        // ready the list is left unchanged.
        loader.getReadyAds(0, false).take(count).forEach {
            priorityList.add(SDKAdPriorityDto(adNetwork.value, it.adPriority, it.showPriority))
        }
    }

    /** Shows the best loaded app-open ad; [callback] hears its events. */
    fun showAd(callback: AdEventReporter, screenName: String, activity: Activity? = null) {
        scope.launch(Dispatchers.Main) {
            // With no open ad ready (on a first start the splash's load ran before the config was
            // stored), the screen's load runs again and its ad is waited for within the first
            // ad's show timeout (ShowFirstAdTimeout's 3 s) instead of failing.
            withTimeoutOrNull(3_000L) {
                // Checked every 100 ms. A load is started only while no other is flagged, and
                // after 3 s the loop gives up, so the ranking below runs on whatever is ready.
                while (!hasAvailableAd()) {
                    if (!loading) loadAd(screenName, LoadListenerProxy(null))
                    delay(100)
                }
            }
            val priorities = ArrayList<SDKAdPriorityDto>()
            // Up to 4 ready ads per network, so at most 12 records are ranked.
            for (network in listOf(AdNetwork.AD_MOB, AdNetwork.AD_MANAGER, AdNetwork.AD_MAX)) {
                addPriority(priorities, network, 4)
            }
            // maxByOrNull keeps the first of equal maxima, so at a tie AdMob wins over Ad Manager
            // and Ad Manager over MAX; for example, AdMob at 2 and Ad Manager at 5 shows Ad
            // Manager.
            val best = priorities.maxByOrNull { it.showPriority }
            val loader = loaderOf(best?.adNetwork)
            if (loader == null) {
                // No network has a ready ad, so the failure is reported with empty ad ids.
                callback.trackShowFailed("", screenName, "", IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
            } else {
                loader.showAd(callback, screenName, activity)
            }
        }
    }

    /**
     * The app-open show for screens that ask for it: [listener] hears show, dismiss and failure.
     * After a failed show ([error] set) the custom native open ad (`ik_native_ct_op`) follows when
     * its config is on; else the failure stands.
     */
    fun showCustomAd(activity: Activity, screen: String, error: IKAdError?, listener: AdShowListener) {
        // With an error, no app-open show is tried; only the native custom open ad or the original
        // failure remains.
        if (error != null) {
            scope.launch(Dispatchers.Main) {
                // This runs on Main because it may start an activity; when the feature is off, the
                // listener hears the original error.
                if (!BdmHelper.isNativeCustomOpEnabled(AdDataRepository)) return@launch listener.onAdShowFail(error)
                // The listener is handed over through a static field before the activity starts,
                // so the activity can reach it once it opens.
                IkmOpenAdActivity.listener = listener
                activity.startActivity(Intent(activity, IkmOpenAdActivity::class.java))
            }
            return
        }
        // The job reference starts empty; the reporter gets it together with a wrapper that uses
        // the same listener for both of its listener roles.
        val jobRef = Ref.ObjectRef<Job?>()
        showAd(AdEventReporter(jobRef, AppOpenAdListenerWrapper(listener, listener, screen), activity), screen, activity)
    }

    /** Shows an app-open ad at start, once consent allows ads. */
    fun requestConsent(activity: Activity, screen: String, listener: AdShowListener) =
        showCustomAd(activity, screen, null, listener)

    /**
     * The compiled form of a show that suspends until the ad is dismissed or fails, resumed
     * through an [AppOpenShowContinuation].
     */
    fun showAd(screen: String?, listener: AdShowListener?, activity: Activity?, continuation: Continuation<Any?>): Any? {
        // A frame whose label carries the sign bit is being resumed: the bit is cleared and the
        // stored result is returned, or its failure is thrown.
        if (continuation is AppOpenShowContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            return (continuation.result as Result<*>).getOrThrow()
        }
        val frame = AppOpenShowContinuation(this, continuation)
        frame.screen = screen
        frame.listener = listener
        frame.activity = activity
        // startCoroutineUninterceptedOrReturn returns the value at once when the block never
        // suspends, as on the missing-context path; otherwise it returns the suspended marker and
        // resumes the caller's continuation later.
        return (suspend {
            val done = CompletableDeferred<Unit>()
            // Without an activity or a screen, the listener hears CONTEXT_NOT_VALID and the call
            // ends at once, with no wait.
            if (activity == null || screen == null) {
                listener?.onAdShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            } else {
                showCustomAd(activity, screen, null, object : AdShowListener {
                    override fun onAdShowFail(error: IKAdError) {
                        listener?.onAdShowFail(error)
                        // Failure and dismissal both complete the wait; a reward is only passed
                        // on.
                        done.complete(Unit)
                    }

                    override fun onAdDismiss() {
                        listener?.onAdDismiss()
                        done.complete(Unit)
                    }

                    override fun onAdReward(amount: Int) {
                        listener?.onAdReward(amount)
                    }

                    // Every event code waits on the same deferred, so it returns on the first
                    // failure or dismissal.
                    override suspend fun awaitAdEvent(eventCode: Int) = done.await()
                })
                done.await()
            }
        }).startCoroutineUninterceptedOrReturn(frame)
    }
}
