/*
 * Controls interstitials across the network loaders. It reads the interstitial config, loads
 * adapters one at a time until one has an ad, and shows the highest-priority ready ad on the main
 * thread. Loaders are created lazily: MAX exists only if mediation is on at first access, and a
 * null loader is dropped from every list. Threads share the volatile showing and loading flags and
 * the show and dismiss times stamped by setAdShowing. Two functions drive a suspend call by hand
 * through a continuation frame, returning either the result or COROUTINE_SUSPENDED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.sdk.ik_sdk.adapter.MaxMediationState
import com.dortalor.sdk.ik_sdk.adapter.MaxInterstitialAdLoader
import android.app.Activity
import android.content.Intent
import com.dortalor.android.sdk.activity.IkmInterBackUpAdActivity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.ads.AdMobLoader
import com.dortalor.sdk.ik_sdk.ads2.AdManagerLoader
import com.dortalor.sdk.ik_sdk.ads6.LoadListenerAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.dortalor.sdk.ik_sdk.interstitial2.AdFairBidLoader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The interstitial controller: reads the interstitial config, loads its adapters on the network
 * loaders (AdMob, Ad Manager, and MAX and FairBid when their SDKs run) and shows the best loaded
 * ad, keeping the showing state and the times of the last show and dismiss.
 */
internal object AdConfigLoader {
    val instance get() = this
    val adapterLoader get() = this

    /**
     * The SupervisorJob keeps one failed child from cancelling the others or the scope. Work runs
     * on Dispatchers.Default unless a launch names another dispatcher.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val adDataRepository: Lazy<AdDataRepository> = lazy { AdDataRepository }
    val dataRepository: AdDataRepository get() = adDataRepository.value

    val adMobLoader: Lazy<InterstitialAdBase> = lazy { AdMobLoader() }
    val adManagerLoader: Lazy<InterstitialAdBase> = lazy { AdManagerLoader() }
    /**
     * isMaxEnabled is read once, on first access. If MAX is off then, this stays null, and no MAX
     * ad is loaded or shown through this object.
     */
    val adMaxLoader: Lazy<InterstitialAdBase?> = lazy { if (MaxMediationState.isMaxEnabled()) MaxInterstitialAdLoader() else null }
    val adFairBidLoader: Lazy<InterstitialAdBase?> = lazy { AdFairBidLoader() }
    val maxLoader get() = adMaxLoader

    /** Loads a native ad of a screen and shows it as the interstitial over an activity. */
    interface NativeLoader {
        fun loadAd(scope: CoroutineScope, activity: Activity, screen: String, listener: AdEventTracker)
    }

    /** The native-as-interstitial loader; none of the networks here serves one (the Playgap stand-in has no native ad), so none. */
    val native: NativeLoader? = null
    val fairBidLoader get() = adFairBidLoader

    /** Ad revenue events are sent for each paid impression. */
    var impressionPaidEnable: Boolean = true

    /**
     * Epoch milliseconds from System.currentTimeMillis, written by setAdShowing (and by
     * lastShownAt for the dismiss time). 0 means no show or dismiss yet.
     */
    var lastShowTime: Long = 0L
    var lastDismissTime: Long = 0L
    /** The time of the last dismiss, stamped by the show listeners. */
    var lastShownAt: Long
        get() = lastDismissTime
        set(value) {
            lastDismissTime = value
        }

    private var config: IKSdkInterDto? = null
    /**
     * Completed by the first loadConfig even when that read finds nothing. Later completions have
     * no effect.
     */
    private val configReady = CompletableDeferred<Unit>()
    val sdkConfig: IKSdkInterDto? get() = config

    /**
     * Volatile, so a flag written on one thread is seen on others. The flags are only read and
     * assigned, never updated in place.
     */
    @Volatile
    private var adShowing = false

    @Volatile
    private var loadingFirstAds = false

    /**
     * Returns lastShowTime, the moment the last show began.
     */
    fun getLastBlockTime(): Long = lastShowTime

    /** Whether any interstitial loader holds a ready ad ([positiveOnly]: only ads with a positive priority). */
    suspend fun hasAvailableAd(positiveOnly: Boolean = false): Boolean =
        listOfNotNull(adMobLoader.value, adManagerLoader.value, adMaxLoader.value, adFairBidLoader.value)
            .any { it.isAdsLoaded(positiveOnly, 0) }

    /** Readiness as an untyped value (a Boolean), for the adsupport lambdas. */
    suspend fun fetch(positiveOnly: Boolean): Any? = hasAvailableAd(positiveOnly)

    fun isShowing(): Boolean = adShowing

    fun setAdShowing(showing: Boolean) {
        adShowing = showing
        // Turning showing on stamps lastShowTime, and turning it off stamps lastDismissTime. The
        // other time is left as it was.
        if (showing) lastShowTime = System.currentTimeMillis() else lastDismissTime = System.currentTimeMillis()
    }

    fun setShowingAd(showing: Boolean) = setAdShowing(showing)

    fun setLoading(loading: Boolean) = setLoadingFirstAds(loading)

    /** Loads the interstitial again for the next show on [screen]. */
    fun preloadAd(screen: String, listener: AdLoadListener) = loadAd(screen, listener)

    fun setLoadingFirstAds(loading: Boolean) {
        loadingFirstAds = loading
    }

    /* ---------------- logging ---------------- */

    fun log(message: () -> String) = Logger2.logDebug("IKInterController", message)
    /**
     * The message lambda runs inside the lambda given to Logger2, so it is built only if Logger2
     * invokes that lambda.
     */
    fun log(tag: String, message: () -> String) = Logger2.logDebug("IKInterController") { "$tag: ${message()}" }
    fun log(tag: String, message: Any) = Logger2.logDebug("IKInterController") { "$tag: $message" }
    fun logDebug(tag: String, message: () -> String) = log(tag, message)
    fun logCustom(tag: String, message: () -> String) = log(tag, message)
    fun logLabel(tag: String, message: () -> String) = log(tag, message)
    fun registerLabel(tag: String, message: () -> String) = log(tag, message)
    /**
     * A null extra is logged as an empty string after the name.
     */
    fun logEvent(name: String, extra: Any?) = log(name, extra ?: "")

    /* ---------------- config ---------------- */

    /** Reads the interstitial config from the SDK database. */
    suspend fun loadConfig(): IKSdkInterDto? {
        val loaded = adDataRepository.value.getInter()
        // A null read keeps any config stored earlier instead of clearing it.
        if (loaded != null) config = loaded
        configReady.complete(Unit)
        return config
    }

    fun cachedConfig(): IKSdkInterDto? = config

    /** Waits up to 5 s for the config, reading it when nothing has yet. */
    suspend fun awaitReady() {
        // After loadConfig has run, configReady is complete, so the wait returns at once.
        // withTimeoutOrNull ends after 5000 ms without throwing.
        if (config == null) loadConfig()
        withTimeoutOrNull(5000L) { configReady.await() }
    }

    /**
     * Matches the adapter's network string. An unknown network, or a MAX loader that was never
     * created, gives null.
     */
    private fun loaderOf(adNetwork: String?): InterstitialAdBase? = when (adNetwork) {
        AdNetwork.AD_MOB.value -> adMobLoader.value
        AdNetwork.AD_MANAGER.value -> adManagerLoader.value
        AdNetwork.AD_MAX.value -> adMaxLoader.value
        AdNetwork.AD_FAIR_BID.value -> adFairBidLoader.value
        else -> null
    }

    private val loaders: List<InterstitialAdBase>
        get() = listOfNotNull(adMobLoader.value, adManagerLoader.value, adMaxLoader.value, adFairBidLoader.value)

    /* ---------------- load ---------------- */

    /** Loads the given adapters one after the other until one of them has an ad. */
    suspend fun loadAds(adapters: List<IKAdapterDto>, callback: AdLoadListener) {
        for (adapter in adapters) {
            // Adapters with no loader are skipped without waiting.
            val loader = loaderOf(adapter.adNetwork) ?: continue
            val loaded = CompletableDeferred<Boolean>()
            loader.load(scope, adapter, object : AdLoadListener {
                override fun onAdLoaded() {
                    loaded.complete(true)
                }

                override fun onAdLoadFail(error: IKAdError) {
                    // A READY_CURRENT_AD failure counts as success. Any other error moves on to
                    // the next adapter.
                    loaded.complete(error.code == IKSdkErrorCode.READY_CURRENT_AD.code)
                }
            })
            // Each adapter is awaited before the next starts, so the loop waits as long as a
            // loader takes to call back. Example: if AdMob fails and then MAX loads, the callback
            // hears onAdLoaded and later adapters are not tried. An empty list, or failures
            // everywhere, end in NO_AD_FROM_SERVER.
            if (loaded.await()) {
                callback.onAdLoaded()
                return
            }
        }
        callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
    }

    /** Loads the interstitial for a screen: the first-ads flow of [AdLoadRunner]. */
    fun loadAd(screen: String, listener: AdLoadListener) {
        // The flag is set before the launch, and nothing in this function clears it.
        setLoadingFirstAds(true)
        scope.launch { AdLoadRunner(FirstLoadListener(LoadListenerAdapter(listener)), screen).load() }
    }

    suspend fun loadAd(screen: String) {
        // Success and failure both complete done, so this suspends until the load ends and returns
        // no result.
        val done = CompletableDeferred<Unit>()
        loadAd(screen, object : AdLoadListener {
            override fun onAdLoaded() {
                done.complete(Unit)
            }

            override fun onAdLoadFail(error: IKAdError) {
                done.complete(Unit)
            }
        })
        done.await()
    }

    /** Loads the adapters of one label (e.g. "inter_custom"). */
    fun load(label: String, listener: AdLoadListener) {
        scope.launch { with(AdLoadCoroutine(LoadLabelListener(listener, label), label)) { execute() } }
    }

    /** Whether a loaded interstitial is ready; with [positiveOnly], only one of positive priority. */
    suspend fun checkReady(positiveOnly: Boolean): Boolean = loaders.any { it.isAdsLoaded(positiveOnly, 0) }

    /* ---------------- show ---------------- */

    /** Shows the best loaded interstitial; [listener] hears reward (shown), dismiss and failure. */
    fun showInterstitial(activity: Activity, screen: String, error: IKAdError?, listener: AdShowListener) {
        // With an error, the backup activity path is taken. Its static fields are set before
        // startActivity so the activity finds the screen and listener when it starts.
        if (error != null) {
            // The custom ad after a failed show: the backup screen loads a native ad for the screen.
            IkmInterBackUpAdActivity.placementId = screen
            IkmInterBackUpAdActivity.adEventCallback = listener
            activity.startActivity(Intent(activity, IkmInterBackUpAdActivity::class.java))
            return
        }
        scope.launch(Dispatchers.Main) {
            // Takes the first ready ad of each loader and keeps the one with the highest
            // showPriority, and loaders with no ready ad drop out. Example: with an AdMob ad of
            // priority 2 and a MAX ad of 5, the MAX loader shows.
            val best = loaders.mapNotNull { loader -> loader.getReadyAds(0, false).firstOrNull()?.let { loader to it } }
                .maxByOrNull { it.second.showPriority }
            if (best == null) {
                listener.onAdShowFail(error ?: IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
                return@launch
            }
            // An empty job reference goes to InterAdCallback along with the listener and activity.
            val jobRef = Ref.ObjectRef<Job?>()
            best.first.showAd(activity, screen, InterAdCallback(jobRef, listener, false, activity))
        }
    }

    fun showInterstitialAd(activity: Activity, screen: String, isTestAd: Boolean, listener: AdShowListener) =
        showInterstitial(activity, screen, null, listener)

    fun showAd(activity: Activity, screen: String, listener: AdShowListener, isStart: Boolean, error: IKAdError?) =
        showInterstitial(activity, screen, error, listener)

    /** The app's show call: the checks of [showInterstitialCoroutine], then the show. */
    fun showAd(activity: Activity, screen: String, listener: IKShowAdListener?) {
        // Returns at once; the checks and the show run later on the main thread.
        scope.launch(Dispatchers.Main) { showInterstitialCoroutine(listener, screen, activity) }
    }

    /**
     * The compiled form of a show that suspends until the ad is dismissed or fails: called with the
     * caller's continuation, it suspends through an [ActivityAdContinuation], which calls back here
     * (sign bit set) to hand on the result.
     */
    fun showAd(
        activity: Activity?,
        screen: String?,
        listener: AdShowListener?,
        error: IKAdError?,
        continuation: Continuation<Any?>,
    ): Any? {
        // A frame with its sign bit set is being resumed. The bit is cleared and the stored result
        // returned, with getOrThrow rethrowing a failure.
        if (continuation is ActivityAdContinuation && continuation.state and Int.MIN_VALUE != 0) {
            continuation.state -= Int.MIN_VALUE
            return (continuation.result as Result<*>).getOrThrow()
        }
        // The arguments are stored on a new frame that wraps the caller's continuation.
        val frame = ActivityAdContinuation(this, continuation)
        frame.activity = activity
        frame.adUnitId = screen
        frame.listener = listener
        frame.error = error
        // startCoroutineUninterceptedOrReturn gives the block's value if it finishes without
        // suspending, and COROUTINE_SUSPENDED otherwise.
        return (suspend {
            val outcome = CompletableDeferred<Unit>()
            // A missing activity or screen fails at once without suspending. A given error is
            // reported in place of CONTEXT_NOT_VALID.
            if (activity == null || screen == null) {
                listener?.onAdShowFail(error ?: IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            } else {
                showInterstitial(activity, screen, error, object : AdShowListener {
                    override fun onAdShowFail(error: IKAdError) {
                        listener?.onAdShowFail(error)
                        outcome.complete(Unit)
                    }

                    override fun onAdDismiss() {
                        listener?.onAdDismiss()
                        outcome.complete(Unit)
                    }

                    // A reward does not complete outcome; only a dismiss or a show failure ends
                    // the wait.
                    override fun onAdReward(amount: Int) {
                        listener?.onAdReward(amount)
                    }

                    override suspend fun awaitAdEvent(eventCode: Int) = outcome.await()
                })
                outcome.await()
            }
        }).startCoroutineUninterceptedOrReturn(frame)
    }

    /** The compiled form of [loadConfig], resumed through a [LoadAdContinuation]. */
    fun loadAd(continuation: Continuation<Any?>): Any? {
        if (continuation is LoadAdContinuation && continuation.state and Int.MIN_VALUE != 0) {
            continuation.state -= Int.MIN_VALUE
            return (continuation.result as Result<*>).getOrThrow()
        }
        // Same re-entry check as the show above. A fresh LoadAdContinuation wraps the caller while
        // loadConfig runs.
        return (suspend { loadConfig() }).startCoroutineUninterceptedOrReturn(LoadAdContinuation(this, continuation))
    }
}
