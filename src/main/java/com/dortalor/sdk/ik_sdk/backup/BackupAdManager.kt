/*
 * Chooses and shows C1 inline collapse banners across AdMob, Ad Manager, MAX and FairBid, each
 * through a lazily built controller tagged "banner_collapse_c1_il". The show entry points launch a
 * coroutine on the object's scope. That coroutine reads the inline config, orders every ad unit of
 * the usable adapters by priority, and loads the units one after another, waiting on a
 * CompletableDeferred each time until one succeeds. When nothing loads it falls to showBackupAd.
 * The priority queries walk each controller's ready ads, in network order, into one list. The last
 * config read is cached in inlineDto, which every call shares.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dortalor.sdk.ik_sdk.backup

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdSizeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBaseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.ads2.AdSizeProvider
import com.dortalor.sdk.ik_sdk.ads.AdSizeResolver
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.dortalor.sdk.ik_sdk.adapter.MaxInlineBannerAdapter
import com.dortalor.sdk.ik_sdk.adapter.MaxInitializer
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.BannerCollapseInlineLoader
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdEventCallback
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.interstitial2.AdRequester
import com.dortalor.sdk.ik_sdk.interstitial2.FairBidInitializer
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import com.dortalor.sdk.ik_sdk.playgap.PlayGapInitializer
import com.dortalor.sdk.ik_sdk.widget.ShowAdEventListener
import com.dortalor.sdk.ik_sdk.widget.ShowWidgetAdListener

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Log tag passed to every Logger2 call in this object.
 */
private const val TAG = "IKBannerCollapseInlineController"

/**
 * A single object, so the lazy controllers and the cached inlineDto are shared by every screen and
 * every concurrent load.
 */
internal object BackupAdManager : AdapterLoader() {
    /**
     * Returns the object itself, so callers using instance and callers using BackupAdManager reach
     * the same state.
     */
    val instance get() = this
    override val adMobController by lazy { AdSizeResolver().apply { bannerTypeName = "banner_collapse_c1_il" } }
    override val adManagerController by lazy { AdSizeProvider().apply { adType = "banner_collapse_c1_il" } }
    /**
     * Availability is checked once, at first access; lazy keeps the result, so a null controller
     * stays null for the life of the process.
     */
    override val fairBidController by lazy { if (FairBidInitializer.isAvailable()) AdRequester().apply { placement = "banner_collapse_c1_il" } else null }
    /**
     * As with FairBid, a null here makes every MAX branch below yield an empty list or a false
     * load.
     */
    override val maxController by lazy { if (MaxInitializer.isAvailable()) MaxInlineBannerAdapter().apply { inlineType = "banner_collapse_c1_il" } else null }
    /**
     * The format reported for every banner handled here.
     */
    override fun getAdFormat() = IKAdFormat.BANNER_COLLAPSE_C1_IL

    /** The last inline collapse config read, kept for when a later read finds none. */
    private var inlineDto: IKSdkBaseDto? = null

    /** The adapters of the inline collapse config (the same for every screen). */
    private suspend fun loadAdapterList(screen: String) = fetchInlineDto()?.adapters

    /** The unit of the backup adapter to load: the one of highest priority. */
    fun loadAd(adapter: IKAdapterDto): IKAdUnitDto? = adapter.adData?.maxByOrNull { it.adPriority ?: 0 }
    /**
     * Networks are queried in a fixed order (AdMob, Ad Manager, then MAX and FairBid), and entries
     * are appended without sorting. The list order therefore follows that network order, not
     * priority.
     */
    suspend fun loadAdsFromAllNetworks(adSize: IKAdSizeDto?, canLoadAd: Boolean) : List<SDKAdPriorityDto> {
        val adList = mutableListOf<SDKAdPriorityDto>()
        collectAdPriorities(canLoadAd, adSize, adList, AdNetwork.AD_MOB)
        collectAdPriorities(canLoadAd, adSize, adList, AdNetwork.AD_MANAGER)
        // MAX and FairBid are asked only for a null size or a "normal"/"adaptive" type. For
        // example, an adType of "normal_cl" queries AdMob and Ad Manager only.
        if(adSize?.adType in listOf("normal","adaptive")||adSize?.adType==null){
            collectAdPriorities(canLoadAd, adSize, adList, AdNetwork.AD_MAX)
            collectAdPriorities(canLoadAd, adSize, adList, AdNetwork.AD_FAIR_BID)
        }
        return adList
    }

    /**
     * Appends one network's ready ads to adList. Count is the number handed to the controller (8
     * unless given), and networks outside the four known ones add nothing.
     */
    private suspend fun collectAdPriorities(
        canLoadAd: Boolean,
        adSize: IKAdSizeDto?,
        adList: MutableList<SDKAdPriorityDto>,
        network: AdNetwork,
        count: Int = 8
    ) {
        val loadedAds = when (network) {
            AdNetwork.AD_MOB -> adMobController.getLoadedAds(canLoadAd, count)
            AdNetwork.AD_MANAGER -> adManagerController.getLoadedAds(canLoadAd, count)
            AdNetwork.AD_MAX -> maxController?.getLoadedAds(canLoadAd, count) ?: emptyList()
            AdNetwork.AD_FAIR_BID -> fairBidController?.getLoadedAds(canLoadAd, count) ?: emptyList()
            else -> emptyList()
        }
        // An explicit iterator is used so that a throwing next() can be caught below.
        val iterator = loadedAds.iterator()
        while (iterator.hasNext()) {
            // If next() throws, ad becomes null and the loop ends at the check below, so the throw
            // never reaches the caller.
            val ad = runCatching { iterator.next() }.getOrNull()
            // Stop at the first entry without a loaded view
            if (ad?.loadedAd == null) break
            // An ad is kept if its size equals the one asked, has no size, or the request is
            // "normal"/"adaptive". With adSize null, only entries whose adSizeDto is null pass,
            // because the first two tests then both reduce to adSizeDto == null.
            val sizeMatches = ad.adSizeDto == adSize || ad.adSizeDto == null ||
                adSize?.adType == "normal" || adSize?.adType == "adaptive"
            if (!sizeMatches) continue
            // Only the network name and the two priorities are kept; the loaded view itself stays
            // with the controller.
            adList.add(SDKAdPriorityDto(network.value, ad.adPriority, ad.showPriority))
        }
    }

    /**
     * The compiled form of [collectAdPriorities]: called with the caller's continuation, it
     * suspends through a [BackupSelectContinuation], which calls back here (sign bit set) to hand
     * on the result.
     */
    fun selectBackup(
        canLoadAd: Boolean, adSize: IKAdSizeDto?, adList: MutableList<SDKAdPriorityDto>?, network: AdNetwork?, count: Int,
        continuation: Continuation<Any?>,
    ): Any? {
        // The frame is re-entering with its sign bit set. The bit is cleared and the stored result
        // is returned, or its exception rethrown.
        if (continuation is BackupSelectContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            return continuation.result.getOrThrow()
        }
        // A first call: the caller's continuation is wrapped in a new frame. The cast yields null
        // if the caller is not a ContinuationImpl.
        val frame = BackupSelectContinuation(continuation as? ContinuationImpl)
        // Returns the value directly if the body finishes without suspending, or the suspension
        // marker otherwise. With a null list or network, the body does nothing and returns Unit.
        return (suspend {
            if (adList != null && network != null) collectAdPriorities(canLoadAd, adSize, adList, network, count)
        }).startCoroutineUninterceptedOrReturn(frame)
    }

    /** The priorities of the ready C1 banners of every network, whatever their size. */
    suspend fun collectAllPriorities(forceLoad: Boolean): List<SDKAdPriorityDto> = loadAdsFromAllNetworks(null, forceLoad)

    /** The compiled form of [collectAllPriorities], through a [RetryLoadContinuation]. */
    fun retryLoad(owner: BackupAdManager, forceLoad: Boolean, continuation: Continuation<Any?>): Any? {
        // Same resume check as selectBackup, but for a RetryLoadContinuation frame.
        if (continuation is RetryLoadContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            return continuation.result.getOrThrow()
        }
        // The owner passed in, not this object, is the one whose priorities are collected.
        val frame = RetryLoadContinuation(owner, continuation as? ContinuationImpl)
        return (suspend { owner.collectAllPriorities(forceLoad) }).startCoroutineUninterceptedOrReturn(frame)
    }

    /** The compiled form of one network's collect with no size asked, through a [SortAdNetworkContinuation]. */
    fun sortAdNetwork(
        forceLoad: Boolean, adList: MutableList<SDKAdPriorityDto>?, network: AdNetwork?, count: Int,
        continuation: Continuation<Any?>,
    ): Any? {
        // Same resume check, but for a SortAdNetworkContinuation frame.
        if (continuation is SortAdNetworkContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            return continuation.result.getOrThrow()
        }
        val frame = SortAdNetworkContinuation(continuation as? ContinuationImpl)
        // Passes a null size, so with the size test in collectAdPriorities only ads with no size
        // are added.
        return (suspend {
            if (adList != null && network != null) collectAdPriorities(forceLoad, null, adList, network, count)
        }).startCoroutineUninterceptedOrReturn(frame)
    }

    /**
     * Supplies the default adapter by delegating to BannerCollapseInlineLoader.
     */
    override suspend fun prepareDefaultAdapter() = BannerCollapseInlineLoader.load()

    fun loadBanner(
        screen: String,
        itemAds: IKSdkProdWidgetDetailDto,
        listener: AdEventListener3?,
        canLoadAd: Boolean,
        canShowAd: Boolean
    ) {
        // Starts the load-and-show path: the listener is checked here, then the work runs in a
        // coroutine.
        Logger2.logDebug(TAG) { "showAdNormal" }
        // A null listener returns at once. Unchecked cast: any other listener that is not a
        // ShowAdEventListener throws here, before anything is launched.
        val showListener = (listener ?: return) as ShowAdEventListener
        // Launched on Dispatchers.Default, so loadBanner returns before any config read or network
        // load begins.
        scope.launchWithSupervisorJob(Dispatchers.Default) {
            runLoadAndShow(canLoadAd, showListener, screen, canShowAd, itemAds)
        }
    }

    /**
     * Without canLoadAd the listener gets NOT_VALID_ADS_TO_SHOW at once. Otherwise the listener is
     * wrapped and the fallback chain runs.
     */
    suspend fun runLoadAndShow(
        canLoadAd: Boolean, listener: ShowAdEventListener, screen: String,
        canShowAd: Boolean,
        itemAds: IKSdkProdWidgetDetailDto
    ) {
        // The show value is read once and reused in the failure callback.
        val adShow = AdScriptName.getShowValue()
        if (!canLoadAd) {
            listener.onAdShowFail(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
                adShow,
                "unknown"
            )
        } else {
            Logger2.logDebug(TAG) { "showAdNormal_ loadAndShow" }

            // The wrapper is given a mutable counter starting at 1, which it can change across the
            // callbacks it receives.
            val prodWrapper = BannerInlineRetryCallback(listener, screen, canShowAd, Ref.IntRef().apply { element = 1 }, itemAds)
            loadAndShowWithFallback(
                screen, prodWrapper, itemAds, IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
        }
    }

    /**
     * Public events
     **/
    fun loadBanner(screen: String, itemAds: IKSdkProdWidgetDetailDto, listener: ShowAdEventListener?) {
        // Mặc định thử cả load và show
        loadBanner(screen, itemAds, listener, canLoadAd = true, canShowAd = true)
    }

    /**
     * The C1 banner shown through a [ShowWidgetAdListener]: the best ready banner of the C1
     * networks, else a load and show (see [AdLoadLambda]).
     */
    fun showWidgetAd(
        screen: String,
        itemAds: IKSdkProdWidgetDetailDto,
        listener: ShowWidgetAdListener,
        canLoadAd: Boolean,
        canShowAd: Boolean
    ) {
        // Runs AdLoadLambda on Dispatchers.Default; the caller gets control back before any ad is
        // chosen.
        scope.launchWithSupervisorJob(Dispatchers.Default) {
            with(AdLoadLambda(canLoadAd, listener, screen, canShowAd, itemAds)) { invoke() }
        }
    }

    /**
     * The widget-listener twin of runLoadAndShow: the same canLoadAd check, but wrapping in
     * RetryAdListener instead.
     */
    suspend fun loadAndShow(
        canLoadAd: Boolean, listener: ShowWidgetAdListener, screen: String,
        canShowAd: Boolean,
        itemAds: IKSdkProdWidgetDetailDto
    ) {
        if (!canLoadAd) {
            listener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), AdScriptName.getShowValue(), "unknown")
        } else {
            // As in runLoadAndShow, the wrapper's counter starts at 1.
            val retryListener = RetryAdListener(listener, screen, canShowAd, Ref.IntRef().apply { element = 1 }, itemAds)
            loadAndShowWithFallback(screen, retryListener, itemAds, IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
        }
    }

    // Retries up to 4 times, 500 ms apart, keeping only the "inline" adapters
    override suspend fun fetchInlineDto(): IKSdkBaseDto? {
        // Up to four reads. The delay runs after every failed read, the fourth included, so an
        // empty repository costs about 2000 ms before the cached value is returned.
        repeat(4) {
            val dto = AdDataRepository.getBannerCollapseCustom()
            if (dto != null) {
                runCatching {
                    // The cache takes a copy, and its adapters are replaced with a new list below.
                    // The adapter list reachable from the repository's object is not reassigned.
                    inlineDto = dto.copy()
                    // Keeps only adapters tagged "inline". A dto with no adapters ends up with an
                    // empty list, not null.
                    val filtered = dto.adapters?.filter { it.customTag == "inline" } ?: emptyList()
                    inlineDto?.adapters = ArrayList(filtered)
                }.onFailure {
                    // If filtering or assignment throws, the cache keeps the unfiltered copy, and
                    // that copy is what is returned.
                    inlineDto = dto.copy()
                }
                // Returns on the first non-null read, without waiting.
                return inlineDto
            }
            delay(500)
        }
        // After four empty reads, the result of an earlier successful read is returned, or null if
        // there never was one.
        return inlineDto
    }

    /**
     * The compiled form of [fetchInlineDto]: called with the caller's continuation, it suspends
     * through a [BackupLoadContinuation], which calls back here (sign bit set) to hand on the result.
     */
    fun loadBackup(continuation: Continuation<Any?>): Any? {
        // Same resume check, for a BackupLoadContinuation frame.
        if (continuation is BackupLoadContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            return continuation.result.getOrThrow()
        }
        val frame = BackupLoadContinuation(this, continuation as? ContinuationImpl)
        // Each call runs the full up-to-four-read loop of fetchInlineDto.
        return (suspend { fetchInlineDto() }).startCoroutineUninterceptedOrReturn(frame)
    }

    /** The same compiled form of [fetchInlineDto], through a [FallbackLoadContinuation]. */
    fun fallbackLoad(continuation: Continuation<Any?>): Any? {
        // Same resume check, for a FallbackLoadContinuation frame.
        if (continuation is FallbackLoadContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            return continuation.result.getOrThrow()
        }
        val frame = FallbackLoadContinuation(this, continuation as? ContinuationImpl)
        return (suspend { fetchInlineDto() }).startCoroutineUninterceptedOrReturn(frame)
    }

    /**
     * The main chain: a premium gate, the config, the adapter filter, SDK initialization, a
     * priority sort, then sequential loads. Every exit either loads an ad or goes through
     * onAdShowFail or showBackupAd.
     */
    private suspend fun loadAndShowWithFallback(
        screen: String,
        listener: AdEventListener3,
        itemAds: IKSdkProdWidgetDetailDto,
        error: IKAdError
    ) {
        val adShow = AdScriptName.getShowValue()
        Logger2.logDebug(TAG) { "loadAndShowAd" }
        // When PremiumChecker refuses, the listener fails directly, without showBackupAd.
        if (!PremiumChecker.isAllowed()) {
            listener.onAdShowFail(error, adShow, "unknown")
            Logger2.logDebug(TAG) { "loadAndShowAd_ onAdShowFail_ $error" }
            return
        }
        // This overwrites the caller's itemAds size before any load, so the change stays visible
        // to the caller afterwards.
        itemAds.adSize = IKAdSizeDto("normal_cl")
        // A first config read. loadAdapterList below reads again, so a slow repository can be
        // waited on twice.
        val bannerDto = fetchInlineDto()
        val allAdapters = bannerDto?.adapters
        if (allAdapters.isNullOrEmpty()) {
            showBackupAd(screen, itemAds, error, listener)
            Logger2.logDebug(TAG) { "loadAndShowAd_ onAdShowFail_ ${IKSdkErrorCode.NO_SCREEN_ID_AD}" }
            return
        }

        // Adapters with disableLoadAndShow set to true are dropped; null counts as allowed.
        val filtered = loadAdapterList(screen)?.filter { it.disableLoadAndShow != true }
        if (filtered.isNullOrEmpty()) {
            showBackupAd(screen, itemAds, error, listener)
            return
        }

        // FairBid and PlayGap are initialized with each adapter's app key before any load.
        // Adapters without a key are skipped.
        filtered.forEach { adapter ->
            when (adapter.adNetwork) {
                AdNetwork.AD_FAIR_BID.value -> {
                    adapter.appKey?.let { FairBidInitializer.init(it) }
                }
                AdNetwork.PLAYGAP.value -> {
                    adapter.appKey?.let { PlayGapInitializer.init(it) }
                }
            }
        }

        // Flattens every unit of every adapter into (network, priority, unit), with a null
        // priority as 0. The sort is stable and descending: adapter A with units 3 and 1 and
        // adapter B with unit 5 give B5, A3, A1.
        val sortedList = withContext(Dispatchers.Default) {
            filtered.flatMap { adapter ->
                adapter.adData.orEmpty().map { unit -> Triple(adapter.adNetwork.orEmpty(), unit.adPriority ?: 0, unit) }
            }.sortedByDescending { it.second }
        }
        if (sortedList.isEmpty()) {
            showBackupAd(screen, itemAds, error, listener)
            Logger2.logDebug(TAG) { "showAdsCollapse_ onAdShowFail_ ${IKSdkErrorCode.NO_AD_FROM_SERVER}" }
            return
        }

        // Units are tried one at a time, and each attempt suspends until its load reports. PLAYGAP
        // units have no branch in loadAdForNetwork, so they return false and the next unit is
        // tried.
        for ((network, _, unit) in sortedList) {
            if (loadAdForNetwork(screen, network, unit, ForwardingAdListener(listener))) {
                return // dừng khi load thành công
            }
        }

        // Nếu không có adapter nào load thành công → backup
        showBackupAd(screen, itemAds, error, listener)
        // Reached only after every unit returned false, with the backup path already taken.
        Logger2.logDebug(TAG) { "showAdsCollapse_ onAdShowFail_ ${IKSdkErrorCode.NO_AD_FROM_SERVER}" }
    }

    /**
     * The compiled form of [loadAndShowWithFallback]: called with the caller's continuation, it
     * suspends through a [ProdWidgetFallbackContinuation], which calls back here (sign bit set) to
     * hand on the result.
     */
    fun loadInlineProdWidget(
        screen: String?, listener: AdEventCallback?, itemAds: IKSdkProdWidgetDetailDto?, error: IKAdError?,
        continuation: Continuation<Any?>,
    ): Any? {
        // Same resume check, for a ProdWidgetFallbackContinuation frame.
        if (continuation is ProdWidgetFallbackContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            return continuation.result.getOrThrow()
        }
        val frame = ProdWidgetFallbackContinuation(this, continuation as? ContinuationImpl)
        return (suspend {
            // If any argument is null, the chain is skipped and the body returns Unit.
            if (screen != null && listener != null && itemAds != null && error != null)
                loadAndShowWithFallback(screen, listener, itemAds, error)
        }).startCoroutineUninterceptedOrReturn(frame)
    }

    /**
     * Sends the unit to the controller of its network and returns whether it loaded. A network
     * string that matches none, or a missing MAX or FairBid controller, gives false.
     */
    private suspend fun loadAdForNetwork(
        screen: String,
        adNetwork: String,
        adUnit: IKAdUnitDto,
        adCallBack: ForwardingAdListener
    ): Boolean {
        Logger2.logDebug(TAG) { "loadAndShowAdNetwork" }
        return when (adNetwork) {
            AdNetwork.AD_MOB.value -> loadAdAndAwait(adMobController, screen, adUnit, adCallBack)
            AdNetwork.AD_MANAGER.value -> loadAdAndAwait(adManagerController, screen, adUnit, adCallBack)
            AdNetwork.AD_MAX.value -> maxController?.let { loadAdAndAwait(it, screen, adUnit, adCallBack) } ?: false
            AdNetwork.AD_FAIR_BID.value -> fairBidController?.let { loadAdAndAwait(it, screen, adUnit, adCallBack) } ?: false
            else -> {
                Logger2.logDebug(TAG) { "loadAdForNetwork_ onAdShowFail_ ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}" }
                false
            }
        }
    }

    /**
     * The compiled form of [loadAdAndAwait]: called with the caller's continuation, it suspends
     * through a [LoadAdContinuation2], which calls back here (sign bit set) to hand on the result.
     */
    fun loadAdAndAwait(
        ad: ScreenMetrics?, screen: String?, adUnit: IKAdUnitDto?, adCallBack: ForwardingAdListener?,
        continuation: Continuation<Any?>,
    ): Any? {
        // This frame keeps its state bit in flags, not label. The stored result is cast to Result
        // before being unwrapped.
        if (continuation is LoadAdContinuation2 && continuation.flags and Int.MIN_VALUE != 0) {
            continuation.flags -= Int.MIN_VALUE
            return (continuation.result as Result<*>).getOrThrow()
        }
        val frame = LoadAdContinuation2(this, continuation as? ContinuationImpl)
        return (suspend {
            // Evaluates to false without loading if any argument is null.
            ad != null && screen != null && adUnit != null && adCallBack != null &&
                loadAdAndAwait(ad, screen, adUnit, adCallBack)
        }).startCoroutineUninterceptedOrReturn(frame)
    }

    /**
     * Named differently for the JVM because it shares its name with the continuation-taking
     * overload above.
     */
    @JvmName("loadAdAndAwaitSuspending")
    private suspend fun loadAdAndAwait(
        ad: ScreenMetrics, screen: String, adUnit: IKAdUnitDto, adCallBack: ForwardingAdListener
    ): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        // CompletingAdListener completes the deferred; the await below suspends until it does, so
        // this call lasts as long as that load does.
        ad.loadAd(scope, screen, adUnit, CompletingAdListener(deferred, adCallBack))
        return deferred.await()
    }

    /**
     * Shows an ad already loaded on formAd. Callbacks go through BannerAdListener, which also
     * holds the given job, screen and itemAds.
     */
    fun showAdFromNetwork(
        formAd: ScreenMetrics,
        screen: String,
        listener: AdEventListener3,
        itemAds: IKSdkProdWidgetDetailDto,
        collapseIntSeq: Job
    ) {
        val adShow = AdScriptName.getShowValue()
        Logger2.logDebug(TAG) { "showAdNetwork" }
        // The show value is read at show time and passed to the controller together with the
        // object's scope.
        formAd.showAd(scope, screen, adShow, BannerAdListener(listener, collapseIntSeq, screen, itemAds))
    }

    /**
     * Decides how a failed load is reported. An enableBackup of null counts as enabled.
     */
    fun showBackupAd(
        screen: String,
        itemAds: IKSdkProdWidgetDetailDto,
        error: IKAdError,
        listener: AdEventListener3?
    ) {
        Logger2.logDebug(TAG) { "loadAndShowBackupAd" }
        val adShow = AdScriptName.getShowValue()
        val backupEnabled = itemAds.enableBackup != false
        // The item's own flag is checked first and reports "unknown"; only then does the global
        // AdConfigKeys flag report "disable".
        if (!backupEnabled) {
            listener?.onAdShowFail(error, adShow, "unknown")
            Logger2.logDebug(TAG) { "loadAndShowBackupAd_ onAdShowFail_ disable backup" }
            return
        } else if (!AdConfigKeys.backupEnabled) {
            listener?.onAdShowFail(error, adShow, "disable")
            Logger2.logDebug(TAG) { "loadAndShowBackupAd_ onAdShowFail_ disable backup" }
            return
        }
        // When both flags allow backup, the failure is still reported with "unknown", but from a
        // launched coroutine, so it reaches the listener after this function returns.
        scope.launchWithSupervisorJob {
            listener?.onAdShowFail(
                error,
                adShow,
                "unknown"
            )
        }
    }

    /**
     * Shows a ready ad on formAd with the listener wrapped in LoggingAdListener. Unlike
     * showAdFromNetwork, no job or itemAds is passed.
     */
    fun showAvailableAd(formAd: ScreenMetrics, screen: String, listener: AdEventListener3) {
        val adShow = AdScriptName.getShowValue()
        Logger2.logDebug(TAG) { "showAdNetworkBackup_ showAvailableAd" }
        formAd.showAd(scope, screen, adShow, LoggingAdListener(listener))
    }
}
