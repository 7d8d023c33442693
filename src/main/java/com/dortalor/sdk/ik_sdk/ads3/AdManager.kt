/*
 * Acts as the single banner controller. It lazily creates one source per network: AdSizeResolver
 * for AdMob, AdSizeProvider for Ad Manager, a MAX adapter only when MAX mediation is enabled, and
 * Playgap for backup. It reads the banner config once and gathers the ready-ad priorities of all
 * sources. A show goes through showWith to the chosen adapter; a failed load cancels the given job
 * and moves to the backup path, which launches loadBackupBannerJob on the controller's scope. The
 * preload and load-unit entry points reload adapters from the config.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdSizeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.adapter.MaxMediationState
import com.dortalor.sdk.ik_sdk.adapter.MaxBannerAdapter
import com.dortalor.sdk.ik_sdk.ads.AdSizeResolver
import com.dortalor.sdk.ik_sdk.ads2.AdSizeProvider
import com.dortalor.sdk.ik_sdk.banner.BannerAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import com.dortalor.sdk.ik_sdk.playgap.PlaygapAdapter
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The banner controller under the names its event forwarder and preload frames use. */
internal typealias BannerAdManager = AdManager
internal typealias AdPreloader = AdManager

/**
 * The banner controller: loads the banner adapters of the SDK config, keeps each network's loaded
 * banners and shows the best one for a screen; when none can be shown it falls back to the backup
 * banner (MAX, then Playgap).
 */
internal object AdManager : AdapterLoader() {
    /**
     * instance and adapterLoader both return the object itself.
     */
    val instance get() = this

    override fun getAdFormat(): IKAdFormat = IKAdFormat.BANNER

    /** The banner config of the SDK, with the adapters to load. */
    override suspend fun fetchPlacementConfig(): Any? = AdDataRepository.getBanner()

    /* ---------------- the network loaders ---------------- */

    val adLoaderLazy: Lazy<ScreenMetrics?> = lazy { AdSizeResolver() }
    /**
     * adMobSizer returns the Lazy holder itself, so reading it creates nothing, while adLoaderCore
     * forces the loader into being.
     */
    val adMobSizer get() = adLoaderLazy
    val adLoaderCore: ScreenMetrics? get() = adLoaderLazy.value

    val adManagerLoaderLazy: Lazy<ScreenMetrics?> = lazy { AdSizeProvider() }
    /**
     * The same split applies for Ad Manager: adManagerProvider is the holder and adManagerLoader2
     * its value.
     */
    val adManagerProvider get() = adManagerLoaderLazy
    val adManagerLoader2: ScreenMetrics? get() = adManagerLoaderLazy.value

    /**
     * The lazy keeps whatever it first computed, so if MAX is disabled at first access the adapter
     * stays null even if MAX is enabled later.
     */
    val maxAdapterLazy: Lazy<MaxBannerAdapter?> = lazy { if (MaxMediationState.isMaxEnabled()) MaxBannerAdapter() else null }
    val maxAdapter get() = maxAdapterLazy

    /** No FairBid banner network is kept, so its source is empty. */
    val showHandlerLazy: Lazy<ScreenMetrics?> = lazy { null }
    val fairBidRequester get() = showHandlerLazy
    /**
     * adShowHandler is therefore always null and adds nothing to sources.
     */
    val adShowHandler: ScreenMetrics? get() = showHandlerLazy.value

    val playgapAdapter: Lazy<PlaygapAdapter> = lazy { PlaygapAdapter() }

    /**
     * Each source getter forces its lazy loader, creating it on the first call.
     */
    override fun getAdMobSource(): AdEventTracker? = adLoaderLazy.value
    override fun getAdManagerSource(): AdEventTracker? = adManagerLoaderLazy.value
    override fun getMaxSource(): AdEventTracker? = maxAdapterLazy.value

    /**
     * This getter is rebuilt on every read: it forces all four lazies and drops the null ones, so
     * a disabled MAX and the empty FairBid slot fall out.
     */
    private val sources: List<AdEventTracker>
        get() = listOfNotNull(adLoaderLazy.value, adManagerLoaderLazy.value, maxAdapterLazy.value, showHandlerLazy.value)

    val adapterLoader get() = this

    /** The job of the banner show in progress. */
    var currentJob: Job? = null

    /**
     * Cancelling is skipped for a null job, and the field is cleared either way.
     */
    fun cancelMediationJob() {
        currentJob?.cancel()
        currentJob = null
    }

    /* ---------------- config ---------------- */

    var baseDto: IKSdkBannerDto? = null
        /**
         * Only ensureLoaded writes the config.
         */
        private set

    /** Reads the banner config once. */
    suspend fun ensureLoaded() {
        // A null result leaves baseDto null, so the next call asks the repository again.
        if (baseDto == null) baseDto = AdDataRepository.getBanner()
    }

    /** The banner adapters to load for a screen. */
    suspend fun loadAdapters(screenId: String): List<IKAdapterDto>? {
        // The list comes from the cached config and is null when no config could be read.
        ensureLoaded()
        return baseDto?.adapters
    }

    /** The backup banner adapter of the SDK config. */
    suspend fun fetchAdapterDto(): IKAdapterDto? = AdDataRepository.getBackupAd()?.adConfigs?.get("banner")

    /** The unit of an adapter to load first: the one of highest priority. */
    fun loadAd(adapter: IKAdapterDto): IKAdUnitDto? = adapter.adData?.maxByOrNull { it.adPriority ?: 0 }

    /* ---------------- priorities ---------------- */

    /** The priorities of every network's ready banners. */
    suspend fun loadPriorityList(forceLoad: Boolean): List<SDKAdPriorityDto> =
        sources.flatMap { it.collectPriorities(forceLoad, 8) }

    /**
     * Delegates with cacheable as forceLoad, so priorities are gathered from every source, each
     * asked with 8 as the second argument to collectPriorities.
     */
    suspend fun fetchPriorityList(size: IKAdSizeDto?, cacheable: Boolean): List<SDKAdPriorityDto> =
        loadPriorityList(cacheable)

    /* ---------------- show ---------------- */

    /**
     * Shows the best banner of [adapter]: the ready banner goes to [listener] and ends [job]; a
     * failure ends [job] and goes on to the backup banner.
     */
    fun showAd(adapter: AdEventTracker, screenId: String, listener: AdEventListener3, widgetDetail: IKSdkProdWidgetDetailDto, job: Job) =
        showWith(adapter, screenId, object : AdEventListener3 {
            // A ready banner cancels the caller's job before the listener hears of it.
            override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
                cancelJob(job)
                listener.onAdLoaded(adData, scriptName, adNetworkName)
            }

            // A failed load also cancels the job, and the error then goes to showBackupAd rather
            // than to the listener, which hears only the backup result.
            override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
                cancelJob(job)
                showBackupAd(screenId, widgetDetail, error, listener)
            }

            // Show-time events pass straight through; only load results are intercepted.
            override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) =
                listener.onAdShowFail(error, scriptName, adNetworkName)

            override fun onAdShowed(scriptName: String, adNetworkName: String) = listener.onAdShowed(scriptName, adNetworkName)
            override fun onAdImpression(scriptName: String, adNetworkName: String) = listener.onAdImpression(scriptName, adNetworkName)
            override fun onAdDismissed(scriptName: String, adNetworkName: String) = listener.onAdDismissed(scriptName, adNetworkName)
            override fun onAdClicked(scriptName: String, adNetworkName: String) = listener.onAdClicked(scriptName, adNetworkName)
        })

    /**
     * This is the same as showAd under another name.
     */
    fun launchAdapter(adapter: AdEventTracker, screen: String, listener: AdEventListener3, dto: IKSdkProdWidgetDetailDto, job: Job) =
        showAd(adapter, screen, listener, dto, job)

    private fun showWith(adapter: AdEventTracker, screen: String, callback: AdEventListener3) {
        // Any other source fails at once with NOT_VALID_ADS_TO_SHOW, and screen fills both screen
        // arguments of the adapter's showAd.
        when (adapter) {
            is ScreenMetrics -> adapter.showAd(scope, screen, screen, callback)
            is BannerAdapter -> adapter.showAd(scope, screen, screen, callback)
            else -> callback.onLoadFailed(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), screen, adapter.adNetwork)
        }
    }

    /** No banner network had a ready ad: the backup banner is shown instead. */
    fun loadFallback(forceLoad: Boolean, listener: AdEventListener3, screenId: String, showOnLoad: Boolean, widgetDetail: IKSdkProdWidgetDetailDto) =
        showBackupAd(screenId, widgetDetail, IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), listener)

    /**
     * This takes the same path as loadFallback: the backup banner with a NOT_VALID_ADS_TO_SHOW
     * error.
     */
    fun fallbackLoad(cacheable: Boolean, listener: AdEventListener3, screen: String, flag: Boolean, dto: IKSdkProdWidgetDetailDto) =
        showBackupAd(screen, dto, IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), listener)

    /** Shows the backup banner for a screen: a MAX backup unit when one loads, else Playgap. */
    fun showBackupAd(screen: String, widgetDetail: IKSdkProdWidgetDetailDto?, error: IKAdError, listener: AdEventListener3?) {
        // The error is only logged here and is not handed to the backup job.
        Logger2.logDebug("BannerController") { "showBackupAd_ $screen $error" }
        // The backup load runs in a coroutine on the controller's scope, so this returns before
        // any banner is shown. Only the widget's layout type is passed, and it is null when the
        // detail is null.
        scope.launch { loadBackupBannerJob(screen, listener, widgetDetail?.layoutType) }
    }

    /** Shows through one adapter; used for the Playgap banner of the backup path. */
    fun showAdWithAdapter(adapter: ScreenMetrics, screen: String, adNetwork: AdNetwork, listener: AdEventListener3?) {
        // Without a listener, the show is skipped.
        if (listener == null) return
        adapter.showAd(scope, screen, screen, listener)
    }

    /** A backup path that cannot go on ends with the Playgap banner. */
    fun notifyFailure(adapter: Lazy<PlaygapAdapter>, screen: String, adNetwork: AdNetwork, listener: AdEventListener3?) =
        showAdWithAdapter(adapter.value, screen, adNetwork, listener)

    /** Shows the backup MAX banner just loaded. */
    fun showLoadedAd(adapter: MaxBannerAdapter, screen: String, listener: AdEventListener3?) {
        // A null listener skips the show of the loaded MAX banner.
        if (listener != null) adapter.showAd(scope, screen, screen, listener)
    }

    /* ---------------- after a show ---------------- */

    /** Loads the banners again for the screen after a show; [listener] hears the result. */
    fun reportResult(screenId: String, listener: AdLoadListener) = loadAd(screenId, listener)

    /**
     * This is the same reload as reportResult under another name.
     */
    fun notifyScreen(screen: String, listener: AdLoadListener) = loadAd(screen, listener)

    /** The compiled forms of the banner preload (see [PreloadContinuation], [DeferredPreloadContinuation]). */
    fun preloadAds(continuation: Continuation<Any?>): Any? =
        suspend { loadAdapters("").orEmpty().any { adapter -> load(scope, adapter) } }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Runs the same preload as preloadAds on the given continuation.
     */
    fun preloadDeferred(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, continuation: Continuation<Any?>): Any? =
        preloadAds(continuation)

    /**
     * The compiled form of a suspending load of one unit (see [LoadAdContinuation]): loads the
     * banner adapters of the config and answers whether a banner came.
     */
    fun loadAdUnit(scope: Any?, screen: String?, unit: IKAdUnitDto?, listener: AdLoadListener?, continuation: Continuation<Any?>): Any? =
        suspend {
            // any stops at the first adapter whose load returns true, so later adapters are not
            // loaded once one banner has come, and an empty or missing adapter list answers false.
            // this.scope here is the controller's scope, not the scope argument.
            loadAdapters(screen.orEmpty()).orEmpty().any { adapter -> load(this.scope, adapter) }
        }.startCoroutineUninterceptedOrReturn(continuation)
}
