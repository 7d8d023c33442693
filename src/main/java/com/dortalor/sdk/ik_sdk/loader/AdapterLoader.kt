/*
 * Drives loading for one ad format. loadAds launches a coroutine that claims the loading flag,
 * takes the config from the first fetch hook that returns non-null, reads its adapters by
 * reflection and tries the enabled ones by descending showPriority. For each adapter it finds the
 * loader whose adNetwork matches among the controller's overridden source getters and loads that
 * adapter's units best first, stopping at the first unit that yields an ad. The listener hears one
 * success, or one failure after every adapter was tried. The flag is cleared on both paths, and a
 * load started while one runs fails at once.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdEventBase
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Base of the per-format controllers (rewarded, rewarded interstitial, native full screen, the
 * collapse banners): holds the network loaders of the format, loads its adapters one network
 * after the other and keeps the loading state. Each controller names its loaders under the names
 * it uses; the unnamed ones stay null.
 */
internal abstract class AdapterLoader {

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Atomic so two loads launched together cannot both start: compareAndSet lets only one claim
     * it.
     */
    private val loading = AtomicBoolean(false)
    /**
     * Cancelled when setLoading(false) ends a load, so the timeout task does not outlive it.
     */
    private var timeoutJob: Job? = null

    val isLoading: Boolean get() = loading.get()

    /** The scope the controller's own work runs in. */
    val owner: CoroutineScope get() = scope

    /**
     * The repository object is reached only on the first get.
     */
    val dataRepository: Lazy<AdDataRepository?> = lazy { AdDataRepository }

    /** Whether an ad of this format is on screen. */
    @Volatile
    var isShowingAd: Boolean = false
        private set

    fun setShowingAd(showing: Boolean) {
        isShowingAd = showing
    }

    fun setRewardShowing(showing: Boolean) = setShowingAd(showing)

    fun isShowing(): Boolean = isShowingAd

    /** The show events of this format, reported with its format name. */
    val eventTracker: AdEventBase by lazy { object : AdEventBase(getAdFormat()?.value.orEmpty()) {} }

    fun trackerOf(loader: AdapterLoader): AdEventBase = loader.eventTracker

    /** Loads the ads of this format for a screen. */
    fun loadAd(screen: String, listener: AdLoadListener) = loadAds(scope, screen, listener)

    fun preload(screen: String, listener: AdLoadListener) = loadAd(screen, listener)

    open fun preloadAd(screen: String, listener: AdLoadListener) = loadAd(screen, listener)

    /** Whether a loaded ad of this format is ready on one of its networks. */
    /** Same as [hasAvailableAd]; the adsupport readiness lambdas call it by this name. */
    suspend fun hasLoadedAd(positiveOnly: Boolean): Boolean = hasAvailableAd(positiveOnly)

    /** Readiness as an untyped value (a Boolean), for the adsupport flag lambdas. */
    suspend fun fetch(positiveOnly: Boolean): Any? = hasAvailableAd(positiveOnly)

    /**
     * Checks every distinct loader with no minimum priority; any() stops at the first network with
     * a ready ad.
     */
    suspend fun hasAvailableAd(positiveOnly: Boolean): Boolean = sources().any { it.isAdsLoaded(positiveOnly, 0) }

    /**
     * distinct() checks a loader returned by several getters only once, and nulls from unset
     * getters are left out; adManagerController and fairBidController are typed Any? and are not
     * included.
     */
    private fun sources(): List<AdEventTracker> = listOfNotNull(
        getAdMobSource(), getAdManagerSource(), getMaxSource(), getFairBidSource(), getOptionalSource(),
        getAlternateSource(), getAdmobAdapter(), getAdManagerAdapter(), getMaxAdapter(), getDefaultAdapter(),
        mobProvider, managerProvider, maxProvider, defaultProvider, adMobController, maxController,
    ).distinct()

    open fun getAdFormat(): IKAdFormat? = null

    /**
     * All null by default; a controller overrides the ones it has, and only the non-null ones take
     * part in sources().
     */
    open fun getAdMobSource(): AdEventTracker? = null
    open fun getAdManagerSource(): AdEventTracker? = null
    open fun getMaxSource(): AdEventTracker? = null
    open fun getFairBidSource(): AdEventTracker? = null
    open fun getOptionalSource(): AdEventTracker? = null
    open fun getAlternateSource(): AdEventTracker? = null
    open fun getAdmobAdapter(): AdEventTracker? = null
    open fun getAdManagerAdapter(): AdEventTracker? = null
    open fun getMaxAdapter(): AdEventTracker? = null
    open fun getDefaultAdapter(): AdEventTracker? = null
    open val mobProvider: AdEventTracker? get() = null
    open val managerProvider: AdEventTracker? get() = null
    open val maxProvider: AdEventTracker? get() = null
    open val defaultProvider: AdEventTracker? get() = null
    open val adMobController: AdEventTracker? get() = null
    open val adManagerController: Any? get() = null
    open val fairBidController: Any? get() = null
    open val maxController: AdEventTracker? get() = null

    /** The format's config: the adapters to load, from the database or the remote config. */
    open suspend fun fetchRewardDto(): Any? = null
    /**
     * loadAdapterAds uses the first of fetchRewardDto, fetchPlacementConfig, requestNativeFullAd,
     * fetchInlineDto and loadNativeAdapters that returns non-null.
     */
    open suspend fun fetchPlacementConfig(): Any? = null
    open suspend fun requestNativeFullAd(): Any? = null
    open suspend fun fetchInlineDto(): Any? = null
    open suspend fun loadNativeAdapters(): Any? = null
    open suspend fun loadAdapters(): Any? = null
    open suspend fun prepareAdapters(): Any? = null
    open suspend fun prepareDefaultAdapter(): Any? = null
    open suspend fun initAdapter() {}

    /** The loader of the network an adapter names, among those this controller has. */
    fun loaderOf(adapter: IKAdapterDto): AdEventTracker? = sources().firstOrNull { it.adNetwork == adapter.adNetwork }

    fun setLoading(value: Boolean) {
        // Clearing the flag also cancels the timeout job; setting it does not start one.
        loading.set(value)
        if (!value) cancelJob(timeoutJob)
    }

    fun cancelJob(job: Job?) = Companion.cancelJob(job)

    fun cancel(job: Job?) = cancelJob(job)

    /** A load that has not ended within 60 s is no longer counted as loading. */
    fun onTimeout(loadingNow: Boolean) {
        // Sets the flag directly, without touching timeoutJob.
        loading.set(loadingNow)
    }

    /** Loads one preload-enabled adapter; true when an ad came. */
    suspend fun preloadAd(scope: CoroutineScope, dto: IKAdapterDto): Boolean = load(scope, dto)

    suspend fun load(scope: CoroutineScope, dto: IKAdapterDto): Boolean {
        // An adapter whose network no loader of this controller handles gives false.
        val loader = loaderOf(dto) ?: return false
        // Units are tried highest adPriority first, missing as 0, each as a preload at its own
        // priority; any() stops at the first true, so lower units are not requested once one
        // loads.
        return dto.adData.orEmpty().sortedByDescending { it.adPriority ?: 0 }.any { unit ->
            loader.loadAdUnit(scope, "", unit, unit.adPriority ?: 0, true)
        }
    }

    /** Loads, in [scope], the format's adapters one after the other until one gives an ad. */
    fun loadAds(scope: CoroutineScope, flow: String, listener: AdLoadListener) {
        // Returns at once; the outcome reaches the caller only through listener.
        scope.launch { loadAdapterAds(scope, flow, listener) }
    }

    private suspend fun loadAdapterAds(scope: CoroutineScope, flow: String, listener: AdLoadListener) {
        // Only one load at a time: a second call while the flag is set fails with READY_CURRENT_AD
        // and leaves the running load alone.
        if (!loading.compareAndSet(false, true)) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            return
        }
        // Launched in the same scope, the timeout task runs beside the load until
        // setLoading(false) cancels it on either end path below.
        timeoutJob = scope.launch { AdLoadTimeoutTask(this@AdapterLoader).run() }
        // The hooks are asked in turn until one returns non-null; e.g. a controller that overrides
        // only fetchRewardDto stops there. An adapter with enable null still loads and only an
        // explicit false is skipped; a missing showPriority sorts as 0.
        val adapters = (fetchRewardDto() ?: fetchPlacementConfig() ?: requestNativeFullAd() ?: fetchInlineDto()
            ?: loadNativeAdapters())
            .let { config -> adaptersOf(config) }
            .filter { it.enable != false }
            .sortedByDescending { it.showPriority ?: 0 }
        log("loadAds") { "$flow adapters=${adapters.size}" }
        for (adapter in adapters) {
            // load answers true as soon as one unit gives an ad, which ends the whole loop.
            if (load(scope, adapter)) {
                setLoading(false)
                listener.onAdLoaded()
                return
            }
        }
        setLoading(false)
        // An empty list after filtering gives NO_DATA_TO_LOAD_AD, so a config with only disabled
        // adapters reports like no config; otherwise every adapter was tried and NO_AD_FROM_SERVER
        // is sent.
        listener.onAdLoadFail(IKAdError(if (adapters.isEmpty()) IKSdkErrorCode.NO_DATA_TO_LOAD_AD else IKSdkErrorCode.NO_AD_FROM_SERVER))
    }

    fun loadAd(scope: CoroutineScope, flow: String, listener: AdLoadListener) = loadAds(scope, flow, listener)

    /** The adapters of a format config, whatever its class: every config exposes `adapters`. */
    @Suppress("UNCHECKED_CAST")
    private fun adaptersOf(config: Any?): List<IKAdapterDto> {
        if (config == null) return emptyList()
        // Looks up a public no-argument getAdapters, the getter Kotlin makes for an adapters
        // property. A missing getter or a result that is not a List gives an empty list, and the
        // elements are not checked.
        val getter = config.javaClass.methods.firstOrNull { it.name == "getAdapters" && it.parameterCount == 0 }
        return (getter?.invoke(config) as? List<IKAdapterDto>).orEmpty()
    }

    companion object {
        fun cancelJob(job: Job?) {
            // runCatching keeps a failing cancel from escaping; a null job does nothing.
            runCatching { job?.cancel() }
        }

        fun log(tag: String, message: () -> String) = Logger2.logDebug(tag, message)
    }
}
