/*
 * Loads and shows the "banner_collapse_c2" collapse format from the "native" tagged adapters of
 * the banner collapse config, and falls back to a backup ad when nothing can be shown.
 * showCollapseAd starts a coroutine that runs through checkAndShowCollapseAd into
 * loadAndShowCollapse. That method reads the config with loadNativeAdapters, filters and sorts its
 * units, then tries them one at a time through loadAdForNetwork and loadAdAndAwait until one
 * returns true. Early exits that get past the PremiumChecker check, and the case where every unit
 * fails, go to handleBackupAd, which either reports the error or launches the backup flow. The
 * AdMob, Ad Manager and MAX providers are built once and shared by loading, showing and
 * collectAllPriorities. cachedDto is the only mutable state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.sdk.ik_sdk.events.AdEventCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseCustomDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBaseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.ads.AdMobAdNetwork
import com.dortalor.sdk.ik_sdk.ads2.AdManagerProvider
import com.dortalor.sdk.ik_sdk.adapter.MaxMediationState
import com.dortalor.sdk.ik_sdk.adapter.AdLoader2
import com.dortalor.sdk.ik_sdk.adflow.AdNetworkDisplayAd
import com.dortalor.sdk.ik_sdk.adflow.AdShowCallback
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.BannerCollapseNativeLoader
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.ads3.sortAdUnits
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.playgap.PlayGapInitializer
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.interstitial2.FairBidInitializer
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import com.dortalor.sdk.ik_sdk.widget.BannerCollapseCallback

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

internal object NativeAdManager : AdapterLoader() {
    val instance get() = this
    private const val LOG_TAG = "IKNativeCollapseNativeController"

    /**
     * Returns null when MAX mediation is off. maxProvider reads this through lazy, so the MAX
     * state at first access decides for the rest of the object's life.
     */
    internal fun createMaxProvider(): AdLoader2? = if (MaxMediationState.isMaxEnabled()) {
        AdLoader2().also {
            it.adFormatName = "banner_collapse_c2"
        }
    } else {
        null
    }

    private fun createManagerProvider(): AdManagerProvider = AdManagerProvider().also {
        it.adFormatName = "banner_collapse_c2"
    }

    private fun createMobProvider(): AdMobAdNetwork = AdMobAdNetwork().also {
        it.adFormatName = "banner_collapse_c2"
    }

    /**
     * Each provider is built on first use and then reused. All three carry the same adFormatName.
     */
    override val maxProvider: AdLoader2? by lazy { createMaxProvider() }
    override val mobProvider: AdMobAdNetwork by lazy { createMobProvider() }
    override val managerProvider: AdManagerProvider by lazy { createManagerProvider() }
    override val defaultProvider: AdEventTracker? get() = null

    override fun getAdFormat(): IKAdFormat = IKAdFormat.BANNER_COLLAPSE_C2

    /**
     * Runs the loader on Dispatchers.Default, not on the caller's dispatcher.
     */
    override suspend fun loadAdapters(): IKAdapterDto? = withContext(Dispatchers.Default) {
        BannerCollapseNativeLoader.load()
    }

    /** The last native collapse config read, kept for when a later read finds none. */
    private var cachedDto: IKSdkBaseDto? = null

    /** The adapters of the native collapse config (the same for every screen). */
    private suspend fun getScreenAdapters(screen: String) = loadNativeAdapters()?.adapters

    /** The unit of the backup adapter to load: the one of highest priority. */
    fun pickAdUnit(adapter: IKAdapterDto): IKAdUnitDto? = adapter.adData?.maxByOrNull { it.adPriority ?: 0 }

    override suspend fun loadNativeAdapters(): IKSdkBaseDto? {
        // Retry loop: up to 4 attempts, 500 ms apart
        var fetched: IKSdkBannerCollapseCustomDto? = null
        for (attempt in 0 until 4) {
            fetched = AdDataRepository.getBannerCollapseCustom()
            if (fetched != null) break
            // The wait also follows the fourth failed read, so a config that never appears costs
            // about 2 s before cachedDto is returned, and that may be null.
            delay(500)
        }
        val dto = fetched ?: return cachedDto

        // cachedDto is assigned before its adapters are replaced, but it is the same object, so
        // the cache ends up holding only adapters whose customTag is "native". For example, tags
        // ["native", "banner", "native"] keep two adapters. If copying or filtering throws, the
        // unfiltered fetched dto is cached and returned instead.
        return runCatching {
            val copiedDto = dto.copy()
            cachedDto = copiedDto
            copiedDto.adapters = ArrayList(
                dto.adapters?.filter { it.customTag == "native" } ?: emptyList()
            )
            cachedDto
        }.getOrElse {
            cachedDto = dto
            cachedDto
        }
    }

    /**
     * Collects the priorities of loaded ads from AdMob, Ad Manager and MAX.
     */
    suspend fun collectAllPriorities(forceLoad: Boolean): ArrayList<SDKAdPriorityDto> {
        val allPriorities = arrayListOf<SDKAdPriorityDto>()
        // Records are appended network by network in the fixed order AdMob, Ad Manager, MAX, and
        // each network is asked with a limit of 8.
        collectNetworkPriorities(forceLoad, allPriorities, AdNetwork.AD_MOB, 8)
        collectNetworkPriorities(forceLoad, allPriorities, AdNetwork.AD_MANAGER, 8)
        collectNetworkPriorities(forceLoad, allPriorities, AdNetwork.AD_MAX, 8)
        return allPriorities
    }

    private suspend fun collectNetworkPriorities(
        forceLoad: Boolean,
        list: ArrayList<SDKAdPriorityDto>,
        network: AdNetwork,
        limit: Int
    ) {
        // If the provider returns null, or MAX is disabled, nothing is added. Only the three
        // networks above reach this method from collectAllPriorities.
        val priorities = when (network) {
            AdNetwork.AD_MOB -> mobProvider.getLoadedAds(forceLoad, limit)
            AdNetwork.AD_MANAGER -> managerProvider.getLoadedAds(forceLoad, limit)
            AdNetwork.AD_MAX -> maxProvider?.getLoadedAds(forceLoad, limit)
            else -> null
        } ?: return

        val iterator = priorities.iterator()
        while (iterator.hasNext()) {
            // Collection stops at the first entry whose read throws, is null or has no loadedAd,
            // so entries after a gap are dropped. For example, [loaded, not loaded, loaded] yields
            // one record.
            val item = runCatching { iterator.next() }.getOrNull() ?: break
            if (item.loadedAd == null) break
            val adPriority = item.adPriority
            val showPriority = item.showPriority
            list.add(SDKAdPriorityDto(network.value, adPriority, showPriority))
        }
    }

    /**
     * The static entry point always forces a load, so it never takes the immediate-failure branch
     * of checkAndShowCollapseAd.
     */
    fun showCollapseAdStatic(
        screen: String,
        itemAds: IKSdkProdWidgetDetailDto,
        adListener: BannerCollapseCallback
    ) = showCollapseAd(screen, itemAds, adListener, fromStatic = true, forceLoad = true)

    fun showCollapseAd(
        screen: String,
        itemAds: IKSdkProdWidgetDetailDto,
        adListener: AdEventListener3,
        fromStatic: Boolean,
        forceLoad: Boolean
    ) {
        Logger2.logDebug(LOG_TAG) { showAdNormalLog() }
        // Passing a fresh SupervisorJob in the context makes it the parent of the launched
        // coroutine instead of scope's job, so cancelling scope's job does not cancel this show.
        val context = SupervisorJob() + Dispatchers.Default
        scope.launch(context) {
            // adListener must be a BannerCollapseCallback. The cast happens inside the launched
            // coroutine, not in the caller.
            checkAndShowCollapseAd(
                forceLoad = forceLoad,
                listener = adListener as BannerCollapseCallback,
                screen = screen,
                fromStatic = fromStatic,
                itemAds = itemAds
            )
        }
    }

    suspend fun checkAndShowCollapseAd(
        forceLoad: Boolean,
        listener: BannerCollapseCallback,
        screen: String,
        fromStatic: Boolean,
        itemAds: IKSdkProdWidgetDetailDto
    ) {
        val showValue = AdScriptName.getShowValue()
        // Without forceLoad nothing is loaded, and the listener gets NOT_VALID_ADS_TO_SHOW with
        // the placement "unknown".
        if (!forceLoad) {
            listener.onShowFailed(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), showValue, "unknown")
        } else {
            Logger2.logDebug(LOG_TAG) { showAdNormalLoadAndShowLog() }
            // The caller's listener is wrapped in a ProdWidgetRetryCallback whose counter starts
            // at 1. Every failure in this attempt reports the same NOT_VALID_ADS_TO_SHOW error
            // object.
            loadAndShowCollapse(
                screen, ProdWidgetRetryCallback(
                    listener,
                    screen, fromStatic, Ref.IntRef().apply { this.element = 1 }, itemAds
                ), itemAds, IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
        }
    }

    private suspend fun loadAndShowCollapse(
        screen: String,
        retry: ProdWidgetRetryCallback,
        dto: IKSdkProdWidgetDetailDto,
        error: IKAdError
    ) {
        val showValue = AdScriptName.getShowValue()
        Logger2.logDebug(LOG_TAG) { loadAndShowAdLog() }
        // When the check returns false, the failure is reported at once, without reading the
        // config and without trying a backup.
        if (!PremiumChecker.check()) {
            retry.onShowFailed(error, showValue, "unknown")
            Logger2.logDebug(LOG_TAG) { getShowFailMessage(error) }
            return
        }
        val loadedDto = loadNativeAdapters()
        val adapters = loadedDto?.adapters
        // A missing config or one with no native adapters goes straight to the backup path.
        if (adapters.isNullOrEmpty()) {
            handleBackupAd(screen, dto, error, retry)
            Logger2.logDebug(LOG_TAG) { loadAndShowAdFailLog() }
            return
        }
        // The config is read a second time here, with the same retry loop. An adapter whose
        // disableLoadAndShow is null is kept; only an explicit true removes it.
        val filtered = getScreenAdapters(screen)?.filter { it.disableLoadAndShow != true }
        if (filtered.isNullOrEmpty()) {
            handleBackupAd(screen, dto, error, retry)
            return
        }
        // Initialize FairBid and PlayGap
        for (it in filtered) {
            // Initialization only happens for FairBid or PlayGap adapters that have an appKey, and
            // it is repeated on every call.
            val network = it.adNetwork
            if (network == AdNetwork.AD_FAIR_BID.value) {
                it.appKey?.let { key -> FairBidInitializer.initialize(key) }
            } else if (network == AdNetwork.PLAYGAP.value) {
                it.appKey?.let { key -> PlayGapInitializer.initialize(key) }
            }
        }
        // Sorting runs on Dispatchers.Default over a copy of the filtered list. Each resulting
        // triple supplies the network name in first and the ad unit in third.
        val sorted = withContext(Dispatchers.Default) {
            sortAdUnits(ArrayList(filtered), dto)
        }
        if (sorted.isEmpty()) {
            handleBackupAd(screen, dto, error, retry)
            Logger2.logDebug(LOG_TAG) { showAdsCollapseNoAdLog() }
            return
        }
        // Units are tried strictly in sorted order, because each call suspends until its load
        // reports back. The first true ends the method without a backup. For example, with AdMob
        // then MAX, a false from AdMob moves on to MAX, and a false from both falls through to the
        // backup.
        for (triple in sorted) {
            if (loadAdForNetwork(screen, triple.first, triple.third, DelegatingAdListener(retry))) {
                return
            }
        }
        handleBackupAd(screen, dto, error, retry)
        Logger2.logDebug(LOG_TAG) { showAdsCollapseNoAdRetryLog() }
    }

    /**
     * The compiled form of [loadAndShowCollapse]: called with the caller's continuation, it
     * suspends through a [ProdWidgetLoadContinuation], which calls back here (sign bit set) to
     * hand on the result.
     */
    fun loadProdWidget(
        screen: String?, listener: AdEventCallback?, itemAds: IKSdkProdWidgetDetailDto?, error: IKAdError?,
        continuation: Continuation<Any?>,
    ): Any? {
        // On resumption the frame carries the sign bit in its label. Subtracting it restores the
        // label, and getOrThrow either hands back the stored result or rethrows its failure.
        if (continuation is ProdWidgetLoadContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            return continuation.result.getOrThrow()
        }
        // On the first call a new frame wraps the caller's continuation. The block runs
        // loadAndShowCollapse only when every argument is non-null and the listener is a
        // ProdWidgetRetryCallback; otherwise it completes without doing anything. The start
        // returns either the suspension marker or the block's result.
        val frame = ProdWidgetLoadContinuation(this, continuation as? ContinuationImpl)
        return (suspend {
            if (screen != null && listener is ProdWidgetRetryCallback && itemAds != null && error != null)
                loadAndShowCollapse(screen, listener, itemAds, error)
        }).startCoroutineUninterceptedOrReturn(frame)
    }

    fun showAdOnNetwork(
        ad: AdNetworkDisplayAd,
        screen: String,
        listener: BannerCollapseCallback,
        dto: IKSdkProdWidgetDetailDto,
        job: Job
    ) {
        val showValue = AdScriptName.getShowValue()
        Logger2.logDebug(LOG_TAG) { showAdNetworkLog() }
        // The show runs asynchronously in scope. NativeShowListener receives the caller's job and
        // widget dto along with the listener.
        ad.showAdAsync(
            scope, screen, showValue, NativeShowListener(
                listener,
                job,
                screen,
                dto
            )
        )
    }

    private suspend fun loadAdForNetwork(
        screen: String,
        adNetworkName: String,
        dto: IKAdUnitDto,
        adListener: DelegatingAdListener
    ): Boolean {
        Logger2.logDebug(LOG_TAG) { loadAndShowAdNetworkLog() }
        val showValue = AdScriptName.getShowValue()
        // Unknown network names only log NO_DATA_TO_LOAD_AD and return false so the loop moves on
        // to the next unit.
        return when (adNetworkName) {
            AdNetwork.AD_MOB.value -> loadAdAndAwait(
                mobProvider,
                screen,
                showValue,
                dto,
                adListener
            )
            AdNetwork.AD_MANAGER.value -> loadAdAndAwait(
                managerProvider,
                screen,
                showValue,
                dto,
                adListener
            )
            // With MAX disabled, this network counts as a failed unit, just like an unknown name.
            AdNetwork.AD_MAX.value -> maxProvider?.let {
                loadAdAndAwait(
                    it,
                    screen,
                    showValue,
                    dto,
                    adListener
                )
            } ?: false
            else -> {
                Logger2.logDebug(LOG_TAG) { loadAndShowAdNetworkFailMessage() }
                false
            }
        }
    }

    private suspend fun loadAdAndAwait(
        ad: AdNetworkDisplayAd,
        screen: String,
        showValue: String,
        dto: IKAdUnitDto,
        adListener: DelegatingAdListener
    ): Boolean {
        // A new one-shot deferred is made for each load, and its result comes from
        // DeferredAdListener. A unit without adPriority is loaded with priority 0.
        val completer = CompletableDeferred<Boolean>()
        val deferredListener = DeferredAdListener(completer, adListener)
        ad.log("showAd load 1")
        ad.loadAdUnit(
            scope, dto, showValue, screen, dto.adPriority ?: 0, false,
            AdShowCallback(ad, scope, showValue, screen, deferredListener)
        )
        // Suspends here until the deferred is completed, which is what keeps the units in
        // loadAndShowCollapse from loading in parallel.
        return completer.await()
    }

    fun handleBackupAd(
        screen: String,
        dto: IKSdkProdWidgetDetailDto,
        error: IKAdError,
        listener: AdEventListener3?
    ) {
        Logger2.logDebug(LOG_TAG) { loadAndShowBackupAdLog() }
        val showValue = AdScriptName.getShowValue()
        // Only an explicit false disables the backup for this item; null counts as enabled. A
        // per-item disable reports the placement "unknown", while the global switch reports
        // "disable". Both reports are skipped when listener is null.
        if (dto.enableBackup == false) {
            listener?.onShowFailed(error, showValue, "unknown")
            Logger2.logDebug(LOG_TAG) { loadAndShowBackupDisabledLog() }
        } else if (!AdConfigKeys.backupEnabled) {
            listener?.onShowFailed(error, showValue, "disable")
            Logger2.logDebug(LOG_TAG) { loadAndShowBackupDisabledAltLog() }
        } else {
            // The backup runs in its own coroutine under a fresh SupervisorJob, so handleBackupAd
            // returns before the backup has loaded or shown.
            scope.launch(SupervisorJob()) {
                LoadAndShowBackupAdLambda(listener, error, showValue, screen).run()
            }
        }
    }

    fun showBackupAd(
        ad: AdNetworkDisplayAd,
        screen: String,
        listener: AdEventListener3
    ) {
        val showValue = AdScriptName.getShowValue()
        Logger2.logDebug(LOG_TAG) { showAdNetworkBackupLog() }
        // The caller's listener is wrapped in LoggingAdListener before the show starts in scope.
        ad.showAdAsync(
            scope, screen, showValue, LoggingAdListener(listener)
        )
    }

    /**
     * These builders are only passed as lambdas to Logger2.logDebug. Both "showAdsCollapse"
     * messages name NO_AD_FROM_SERVER, so the log alone does not tell an empty sort apart from
     * every unit failing.
     */
    private fun showAdsCollapseNoAdLog(): String =
        "showAdsCollapse_ onAdShowFail_ ${IKSdkErrorCode.NO_AD_FROM_SERVER}"

    private fun loadAndShowAdFailLog(): String =
        "loadAndShowAd_ onAdShowFail_ ${IKSdkErrorCode.NO_SCREEN_ID_AD}"

    private fun loadAndShowAdNetworkFailMessage(): String =
        "loadAdForNetwork_ onAdShowFail_ ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}"

    private fun showAdsCollapseNoAdRetryLog(): String =
        "showAdsCollapse_ onAdShowFail_ ${IKSdkErrorCode.NO_AD_FROM_SERVER}"

    private fun loadAndShowBackupAdLog(): String = "loadAndShowBackupAd"
    private fun loadAndShowBackupDisabledLog(): String =
        "loadAndShowBackupAd_ onAdShowFail_ disable backup"

    private fun loadAndShowBackupDisabledAltLog(): String =
        "loadAndShowBackupAd_ onAdShowFail_ disable backup"

    private fun loadAndShowAdLog(): String = "loadAndShowAd"

    private fun loadAndShowAdNetworkLog(): String = "loadAndShowAdNetwork"

    private fun showAdNetworkLog(): String = "showAdNetwork"

    private fun showAdNetworkBackupLog(): String = "showAdNetworkBackup_ showAvailableAd"

    private fun showAdNormalLog(): String = "showAdNormal"

    private fun showAdNormalLoadAndShowLog(): String = "showAdNormal_ loadAndShow"

    private fun getShowFailMessage(e: IKAdError): String = "loadAndShowAd_ onAdShowFail_ $e"
}
