/*
 * Keeps, for one ad network, two mutex-guarded lists of loaded ads plus loading and showing flags,
 * and funnels every way of loading or taking an ad into a few core members. A subclass supplies
 * the network request by overriding loadCoreAd or the placement loadAd. Results come back through
 * an AdLoadCallback, are wrapped by createLoadedAd and stored sorted by showLoadedAd. Readers go
 * through getReadyAds, checkReady or isAdsLoaded, and popAd takes the best ad out after waiting
 * while isLoading is set. Most one-line members are further names for adNetwork, getKey, log,
 * popAd or checkReady.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dortalor.sdk.ik_sdk.loader

import android.content.Context
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Base of the network loaders: keeps the loaded ads of one network (the ready list and a backup
 * list, each under its own mutex), loads ad units by priority or waterfall and logs and tracks
 * each step.
 */
abstract class AdEventTracker(adNetwork: AdNetwork) {

    /** The name of this loader's network (e.g. "admob"). */
    val adNetwork: String = adNetwork.value


    /** The ready ads, best first. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Guarded by mutex: showLoadedAd, removeAd and the list helpers lock it before touching the
     * list, and showLoadedAd re-sorts after each add so the first entry is the best ad.
     */
    val ads: MutableList<IKSdkBaseLoadedAd> = mutableListOf()
    val mutex = Mutex()
    /** Ads loaded after a timeout or by a backup unit. */
    val secondAds: MutableList<IKSdkBaseLoadedAd> = mutableListOf()
    /**
     * A lock of its own, apart from mutex; removeAd takes the two one after the other, not nested.
     */
    val secondMutex = Mutex()
    /**
     * firstAds and loadedAds hand out the ads list object itself, not a copy, so using them still
     * needs mutex, which firstMutex returns.
     */
    val firstAds: MutableList<IKSdkBaseLoadedAd> get() = ads
    val loadedAds: MutableList<IKSdkBaseLoadedAd> get() = ads
    val firstMutex: Mutex get() = mutex

    /**
     * Volatile because popAd and awaitPriority poll it in loops while it is written through
     * setLoading, possibly from another thread; with a private setter, setLoading is the only
     * outside writer.
     */
    @Volatile
    var isLoading = false
        private set
    var isBackupLoading = false
        private set

    /**
     * Each of these returns the network name as is, so for an "admob" loader adTag, network,
     * adUnit and getAdSize all read "admob".
     */
    val adTag: String get() = adNetwork
    val adNetworkName: String get() = adNetwork
    fun adNetworkName(): String = adNetwork
    val network: String get() = adNetwork
    val adLabel: String get() = adNetwork
    val adTypeName: String get() = adNetwork
    fun owner(): String = adNetwork
    fun getAdSize(): String = adNetwork

    /** The placement reported with revenue; the formats that have one override it. */
    open val placement: String get() = getKey()
    /**
     * adPlacement and placementName follow placement, so a subclass override changes them too; tag
     * and logTag always follow getKey.
     */
    val adPlacement: String get() = placement
    val placementName: String get() = placement
    val tag: String get() = getKey()
    val logTag: String get() = getKey()
    val networkName: String get() = adNetwork
    val currentNetworkName: String get() = adNetwork
    val adSource: String get() = adNetwork
    val adUnit: String get() = adNetwork
    /** The name reported as the network in the show events. */
    val adUnitId: String get() = adNetwork
    val adUnitName: String get() = adNetwork

    /**
     * Empty by default, so getKey for an "admob" loader gives "_admob"; a subclass with adType
     * "reward" gives "reward_admob".
     */
    open val adType: String get() = ""
    open val adFormat: String get() = adType
    /**
     * getKey puts this after adType and an underscore; overriding it changes the key used for
     * logs, tags and the default placement.
     */
    open fun keySuffix(): String = adNetwork
    open fun getKey(): String = "${adType}_${keySuffix()}"
    open fun adFormat(): String = adType
    fun identifier(): String = getKey()
    fun status(): String = if (isLoading) "loading" else "idle"

    /**
     * These return the live lists and locks, so a caller passes each list together with its own
     * mutex to the helpers below.
     */
    fun readyAds() = ads
    fun readyAdsMutex() = mutex
    fun backupAds() = secondAds
    fun backupAdsMutex() = secondMutex

    /**
     * popAd and awaitPriority stop waiting as soon as this sets the flag to false.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    /** Whether an ad of this loader is on screen. */
    @Volatile
    var isShowingAd = false
        private set

    fun updateShowingState(showing: Boolean) {
        isShowingAd = showing
    }

    /** A failed show ends the showing state. */
    fun handleShowFailed() = updateShowingState(false)

    fun setBackupLoading(loading: Boolean) {
        isBackupLoading = loading
    }

    /**
     * Every log line is tagged with getKey, so the tag changes with adType or keySuffix overrides.
     */
    fun log(message: String) = Logger2.logDebug(getKey()) { message }
    fun logEvent(message: String) = log(message)
    fun track(message: String) = log(message)
    fun logMessage(message: String) = log(message)
    fun logDebug(message: String) = log(message)
    fun showLog(message: String) = log(message)
    fun showErrorLog(message: String) = logError(message)
    fun showLogError(message: String) = logError(message)
    /** The format this loader reports under, when a controller names one (e.g. "banner_collapse_c2"). */
    var adFormatName: String? = null
    /**
     * Falls back to adFormat(), which is adType, while no controller has set adFormatName.
     */
    fun adFormatName(): String = adFormatName ?: adFormat()
    fun currentPlacementKey(): String = getKey()
    val ikAdUnitName: String get() = adNetwork
    /**
     * The tag is joined inside the lambda, so the message is built only when Logger2 runs it.
     */
    fun log(tag: String, message: () -> String) = Logger2.logDebug(getKey()) { "$tag ${message()}" }

    /**
     * Both report through the companion's trackLoad: logLoadStart with status "start",
     * logLoadRequest with "request".
     */
    fun logLoadStart(startTime: Long, priority: Int, adUnitId: String, screen: String) =
        trackLoadStart(this, startTime, priority, adUnitId, screen)
    fun logError(message: String) = Logger2.logError(getKey()) { message }
    fun logLoadRequest(startTime: Long, priority: Int, adUnitId: String, screen: String) =
        trackLoadRequest(this, startTime, priority, adUnitId, screen)

    /**
     * Loads one ad unit of this network. A network overrides this or the placement [loadAd] below;
     * by default it goes to that one.
     */
    open suspend fun loadCoreAd(
        scope: CoroutineScope,
        adUnit: IKAdUnitDto,
        scriptName: String,
        screen: String,
        priority: Int,
        isPreload: Boolean,
        callback: AdLoadCallback,
    ) = loadAd(scope, adUnit, scriptName, screen, priority, isPreload, callback)

    /** Whether this network overrides [loadCoreAd] (and not the placement [loadAd]). */
    private val loadsThroughCore: Boolean by lazy {
        // Scans the public methods, inherited ones included, for a loadCoreAd declared below this
        // class. A suspend override keeps its name, so it is found. The property is lazy, so the
        // scan runs once per instance on first use.
        javaClass.methods.any { it.name == "loadCoreAd" && it.declaringClass != AdEventTracker::class.java }
    }

    /** Loads one ad unit for a placement: through [loadCoreAd] when the network overrides that. */
    open suspend fun loadAd(
        scope: CoroutineScope,
        dto: IKAdUnitDto,
        placement: String,
        adName: String?,
        priority: Int,
        isPreload: Boolean,
        listener: AdLoadCallback,
    ) {
        // This check breaks the loop the two defaults would form: loadCoreAd falls through to this
        // loadAd, which would call loadCoreAd again. When neither is overridden the callback gets
        // NETWORK_NOT_INITIALIZED. Here placement becomes the scriptName and a null adName an
        // empty screen.
        if (loadsThroughCore) loadCoreAd(scope, dto, placement, adName.orEmpty(), priority, isPreload, listener)
        else listener.onAdFailedToLoad(adTag, IKAdError(IKSdkErrorCode.NETWORK_NOT_INITIALIZED))
    }

    /** Loads one ad unit and answers with its loaded ad. */
    open suspend fun loadAd(
        scope: CoroutineScope,
        adUnit: IKAdUnitDto,
        priority: Int,
        scriptName: String,
        callback: AdLoadCallback,
    ) = loadCoreAd(scope, adUnit, scriptName, "", priority, false, callback)

    /** Loads the ad units of [dto] by priority, all at once when [parallel]. */
    open suspend fun loadAd(
        scope: CoroutineScope,
        context: Context,
        dto: IKAdapterDto,
        parallel: Boolean,
        listener: AdLoadListener,
    ) {
        // A null adData counts as an empty list.
        val units = dto.adData.orEmpty()
        if (units.isEmpty()) {
            // With no units the listener fails at once and no load is started.
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        // Gets units.size when parallel and 1 otherwise (4 units give 4 or 1), !parallel as a
        // later flag, and a fresh AtomicInteger at 0, so no counter is shared between calls.
        PriorityLoadCoroutine(units, this, listener, if (parallel) units.size else 1, scope, "",
            0, !parallel, AtomicInteger(0)).run()
    }

    /** Loads the ad units of [dto] one by one. */
    suspend fun loadAd(coroutineScope: CoroutineScope, context: Context, adapterResponse: IKAdapterDto, onAdLoadListener: AdLoadListener) =
        loadAd(coroutineScope, context, adapterResponse, false, onAdLoadListener)

    suspend fun startLoad(
        scope: CoroutineScope,
        context: Context,
        dto: IKAdapterDto,
        isMediationShow: Boolean,
        listener: AdLoadListener,
    ) {
        // The loading flag is set before the load so popAd and awaitPriority wait on it; a
        // mediation show passes parallel = false, any other load true.
        setLoading(true)
        loadAd(scope, context, dto, !isMediationShow, listener)
    }

    /** Loads the preload units of [adapter] first, by priority. */
    suspend fun preload(scope: CoroutineScope, adapter: IKAdapterDto, listener: AdLoadListener) {
        // Sorting on a Boolean puts true first, and the sort is stable: labels [a, preload, b]
        // become [preload, a, b].
        val units = adapter.adData.orEmpty().sortedByDescending { it.label == "preload" }
        // Unlike loadAd, an empty unit list is not rejected here but passed on as it is.
        PriorityLoadAdsTask(units, this, listener, scope, "", 0, true).run()
    }

    /**
     * A native load takes the preload path, so preload-labelled units go first.
     */
    suspend fun loadNativeAd(scope: CoroutineScope, adapter: IKAdapterDto, listener: AdLoadListener) =
        preload(scope, adapter, listener)

    /** Loads one unit through [callback]: PriorityAdLoadCallback-style wrappers count the results. */
    suspend fun loadAdUnit(
        scope: CoroutineScope,
        unit: IKAdUnitDto,
        scriptName: String,
        screen: String?,
        priority: Int,
        isPreload: Boolean,
        callback: AdLoadCallback,
    ) = loadCoreAd(scope, unit, scriptName, screen.orEmpty(), priority, isPreload, callback)

    /** Loads one unit and answers whether an ad came (or one was ready already). */
    suspend fun loadAdUnit(
        scope: CoroutineScope,
        placement: String,
        unit: IKAdUnitDto,
        priority: Int,
        isPreload: Boolean,
    ): Boolean {
        // The deferred turns the callback into a suspend answer: the first completion wins and
        // later ones are ignored.
        val result = CompletableDeferred<Boolean>()
        // The placement is passed both as scriptName and as screen.
        loadCoreAd(scope, unit, placement, placement, priority, isPreload, object : AdLoadCallback {
            // A null ad still answers true, as showLoadedAd returns at once on null.
            override fun onAdLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) {
                // The answer waits for the ad to be kept, so a caller reads it from the ready list.
                scope.launch { showLoadedAd(ad); result.complete(true) }
            }

            override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
                // READY_CURRENT_AD counts as success, since an ad is already there; any other
                // error answers false.
                result.complete(error.code == IKSdkErrorCode.READY_CURRENT_AD.code)
            }
        })
        return result.await()
    }

    /** Loads one unit for a backup show; [listener] hears whether an ad came. */
    suspend fun loadAdUnit(scope: CoroutineScope, scriptName: String, unit: IKAdUnitDto, adNetworkName: String, listener: AdLoadListener) {
        // A missing adPriority loads as 0, and any false answer reaches the listener as
        // NO_AD_FROM_SERVER, whatever the error was.
        if (loadAdUnit(scope, scriptName, unit, unit.adPriority ?: 0, true)) listener.onAdLoaded()
        else listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
    }

    /** Keeps a loaded ad in the ready list. */
    open suspend fun showLoadedAd(ad: IKSdkBaseLoadedAd?) {
        if (ad == null) return
        mutex.withLock {
            // Removing by uuid first makes a repeated report of the same wrapped ad replace its
            // entry instead of listing it twice.
            ads.removeAll { it.uuid == ad.uuid }
            ads.add(ad)
            // Re-sorted on every add: highest adPriority first, newest first on a tie, so
            // findFirst on this list finds the best ad.
            ads.sortWith(AdComparator())
        }
    }

    /**
     * All three store into the ready list just as showLoadedAd does; onAdReady is open, so a
     * network may handle ready ads its own way.
     */
    suspend fun trackLoaded(ad: IKSdkBaseLoadedAd?) = showLoadedAd(ad)
    suspend fun storeLoadedAd(ad: IKSdkBaseLoadedAd?) = showLoadedAd(ad)
    open suspend fun onAdReady(ad: IKSdkBaseLoadedAd) = showLoadedAd(ad)

    /** An ad that came after its load timed out goes to the backup list. */
    open suspend fun onAdLoadedAfterTimeout(ad: IKSdkBaseLoadedAd?) {
        if (ad == null) return
        // No uuid dedupe and no sort here, so backup ads stay in arrival order; syncFallback picks
        // among them by adPriority, not position.
        secondMutex.withLock { secondAds.add(ad) }
    }

    suspend fun removeAd(ad: IKSdkBaseLoadedAd) {
        // The removed mark is set before either lock, so findFirst already skips the ad while it
        // is still listed. It is then dropped from both lists, so the caller need not know which
        // list holds it.
        ad.isRemove = true
        mutex.withLock { ads.remove(ad) }
        secondMutex.withLock { secondAds.remove(ad) }
    }

    /**
     * Filters into a new list under the lock, so the caller gets a snapshot it can use after the
     * lock is released; the default predicate copies every entry.
     */
    suspend fun filterAds(
        list: MutableList<IKSdkBaseLoadedAd>,
        lock: Mutex,
        predicate: (IKSdkBaseLoadedAd) -> Boolean = { true },
    ): List<IKSdkBaseLoadedAd> = lock.withLock { list.filter(predicate) }

    suspend fun filterMatching(
        list: MutableList<IKSdkBaseLoadedAd>,
        lock: Mutex,
        predicate: (IKSdkBaseLoadedAd) -> Boolean,
    ) = filterAds(list, lock, predicate)

    /**
     * snapshotAds is filterAds with the match-all predicate.
     */
    suspend fun snapshotAds(list: MutableList<IKSdkBaseLoadedAd>, lock: Mutex) = filterAds(list, lock)

    /**
     * Skips entries without a loaded object or marked removed; on a list kept best first, the
     * first one left is the best usable ad.
     */
    suspend fun findFirst(list: MutableList<IKSdkBaseLoadedAd>, lock: Mutex): IKSdkBaseLoadedAd? =
        lock.withLock { list.firstOrNull { it.loadedAd != null && !it.isRemove } }

    suspend fun findFirstMatching(
        list: MutableList<IKSdkBaseLoadedAd>,
        lock: Mutex,
        predicate: (IKSdkBaseLoadedAd) -> Boolean,
    ): IKSdkBaseLoadedAd? = lock.withLock { list.firstOrNull(predicate) }

    /**
     * Null on an empty list; on equal selector values maxByOrNull keeps the earliest entry.
     */
    suspend fun maxAdBy(
        list: MutableList<IKSdkBaseLoadedAd>,
        lock: Mutex,
        selector: (IKSdkBaseLoadedAd) -> Int,
    ): IKSdkBaseLoadedAd? = lock.withLock { list.maxByOrNull(selector) }

    suspend fun selectBy(
        list: MutableList<IKSdkBaseLoadedAd>,
        lock: Mutex,
        selector: (IKSdkBaseLoadedAd) -> Int,
    ) = maxAdBy(list, lock, selector)

    /**
     * The block runs while lock is held, so it must not lock the same mutex again: a kotlinx Mutex
     * is not reentrant and would wait forever.
     */
    suspend fun updateAds(
        list: MutableList<IKSdkBaseLoadedAd>,
        lock: Mutex,
        block: (MutableList<IKSdkBaseLoadedAd>) -> Unit,
    ) = lock.withLock { block(list) }

    /**
     * Removes by equality with the set's members; ads not in the list are ignored.
     */
    suspend fun removeAds(list: MutableList<IKSdkBaseLoadedAd>, remove: Set<IKSdkBaseLoadedAd>, lock: Mutex) =
        lock.withLock { list.removeAll(remove) }

    /**
     * Returns whatever Result the sorter gives back, with the lock held during the sort.
     */
    suspend fun sortAdsLocked(
        list: MutableList<IKSdkBaseLoadedAd>,
        lock: Mutex,
        sorter: (MutableList<IKSdkBaseLoadedAd>) -> Result<Unit>,
    ) = lock.withLock { sorter(list) }

    /** Drops the ads that are gone or removed, and those older than [maxAgeHours] when positive; sorts the rest. */
    suspend fun refreshAds(list: MutableList<IKSdkBaseLoadedAd>, maxAgeHours: Int, lock: Mutex) =
        CleanupCoroutine(maxAgeHours, this, list, lock).clean()

    /**
     * Its minPriority argument arrives in refreshAds as maxAgeHours.
     */
    suspend fun prepare(list: MutableList<IKSdkBaseLoadedAd>, minPriority: Int, lock: Mutex) =
        refreshAds(list, minPriority, lock)

    /** Waits, while this network is loading, up to 5 s for an ad of at least [priority]. */
    suspend fun awaitPriority(list: MutableList<IKSdkBaseLoadedAd>, priority: Int, lock: Mutex) {
        // Polls every 100 ms for at most 50 polls (5000 ms). It ends early once loading stops or
        // the list has a loaded ad with adPriority at or above priority; e.g. priority 2 is met by
        // an ad of 3. The lock is held only for each scan, never across the delay.
        var waited = 0
        while (isLoading && waited < 5000 &&
            lock.withLock { list.none { it.adPriority >= priority && it.loadedAd != null } }
        ) {
            delay(100)
            waited += 100
        }
    }

    /** Wraps a network's loaded ad with its unit and priority, stamped now. */
    fun createLoadedAd(priority: Int, ad: Any?, unit: IKAdUnitDto): IKSdkBaseLoadedAd =
        IKSdkBaseLoadedAd(unit.adUnitId?.trim(), ad, unit.adPriority ?: 0, priority).apply {
            // The wrapper takes the trimmed adUnitId, the unit's adPriority (0 when missing) and a
            // random uuid. Two loads of one unit never share an id, so showLoadedAd's dedupe keeps
            // both.
            uuid = UUID.randomUUID().toString()
            // The label is needed: inside apply a bare adNetwork would name the new ad's own
            // property.
            adNetwork = this@AdEventTracker.adNetwork
            adFormat = this@AdEventTracker.adFormat
            // The load time is what AdComparator compares when priorities tie.
            lastTimeLoaded = System.currentTimeMillis()
        }

    fun buildLoadedAd(priority: Int, ad: Any?, unit: IKAdUnitDto) = createLoadedAd(priority, ad, unit)

    /**
     * All eight take an ad exactly as popAd does, so each also removes it from the lists.
     */
    suspend fun awaitLoadedAd(maxWaitSeconds: Int) = popAd(maxWaitSeconds)
    suspend fun suspendCurrentIKAdData(maxWaitSeconds: Int) = popAd(maxWaitSeconds)
    suspend fun findAdToShow(maxWaitSeconds: Int) = popAd(maxWaitSeconds)
    suspend fun getCachedAd(maxWaitSeconds: Int) = popAd(maxWaitSeconds)
    suspend fun findLoadedAd(maxWaitSeconds: Int) = popAd(maxWaitSeconds)
    suspend fun awaitAd(maxTimeoutSeconds: Int) = popAd(maxTimeoutSeconds)
    suspend fun loadCoreAdTracker(maxWaitSeconds: Int) = popAd(maxWaitSeconds)
    suspend fun awaitBestAd(maxWaitSeconds: Int) = popAd(maxWaitSeconds)

    /** The first usable ad of a list (the lists are kept best first). */
    suspend fun awaitLoadedAd(list: MutableList<IKSdkBaseLoadedAd>, lock: Mutex) = findFirst(list, lock)

    /** Logs the show of a ready ad (taking it with [popAd] already removed it from the lists). */
    fun trackShow(ad: IKSdkBaseLoadedAd) = log("showAd ${ad.uuid}")
    fun createAd(priority: Int, ad: Any?, unit: IKAdUnitDto) = createLoadedAd(priority, ad, unit)

    /** The priorities of the ready ads of this network, at most [limit]; with [forceLoad], every one. */
    suspend fun collectPriorities(forceLoad: Boolean, limit: Int): List<SDKAdPriorityDto> =
        getReadyAds(0, false).let { if (forceLoad) it else it.take(limit) }
            .map { SDKAdPriorityDto(adNetwork, it.adPriority, it.showPriority) }

    /** Takes the best ready ad out of the lists, waiting up to [maxWaitSeconds] while loading. */
    suspend fun popAd(maxWaitSeconds: Int): IKSdkBaseLoadedAd? {
        // Waits only while loading and the ready list is empty, in 200 ms steps: maxWaitSeconds 2
        // allows 10 polls, and 0 or less skips the wait.
        var waited = 0
        while (isLoading && waited < maxWaitSeconds * 1000 && mutex.withLock { ads.isEmpty() }) {
            delay(200)
            waited += 200
        }
        // When nextAd finds nothing, null is returned and both lists are left as they were.
        val ad = nextAd(0) ?: return null
        // removeAd marks the ad removed as it drops it from both lists; clearing the mark
        // afterwards hands the caller an ad that is no longer listed but not marked removed.
        removeAd(ad)
        ad.isRemove = false
        return ad
    }

    /** Whether enough ads of at least [priority] are loaded: [cacheSize], from 1 up to [maxCount]. */
    suspend fun checkReady(priority: Int, cacheSize: Int, maxCount: Int): Boolean =
        CheckCountCoroutine(this, priority, cacheSize.coerceAtMost(maxCount), priority).check()

    /**
     * These three are checkReady. There, a cacheSize above maxCount is cut down to it (5 with
     * maxCount 3 checks for 3), and priority is passed twice.
     */
    suspend fun isAdReady(priority: Int, cacheSize: Int, maxCount: Int) = checkReady(priority, cacheSize, maxCount)
    suspend fun awaitCacheReady(priority: Int, cacheSize: Int, maxCount: Int) = checkReady(priority, cacheSize, maxCount)
    suspend fun hasReadyAd(priority: Int, cacheSize: Int, maxCount: Int) = checkReady(priority, cacheSize, maxCount)

    /** Whether a ready ad of at least [minPriority] is there (only positive ones when [positiveOnly]). */
    suspend fun isAdsLoaded(positiveOnly: Boolean, minPriority: Int): Boolean =
        getReadyAds(minPriority, positiveOnly).isNotEmpty()

    /** The ready ads, from [minPriority] on (only positive ones when [positiveOnly]). */
    suspend fun loadAd(positiveOnly: Boolean, minPriority: Int): List<IKSdkBaseLoadedAd> =
        getReadyAds(minPriority, positiveOnly)

    /**
     * The argument order differs: positiveOnly comes first here and second in getReadyAds.
     */
    suspend fun getLoadedAds(positiveOnly: Boolean, minPriority: Int) = getReadyAds(minPriority, positiveOnly)

    /** Drops the ads that can no longer show, so the next load fills their place. */
    suspend fun canReload(): Boolean {
        // Cleans both lists with 0 as maxAgeHours; the answer then looks only at the ready list,
        // so ads left in secondAds do not make it false.
        refreshAds(ads, 0, mutex)
        refreshAds(secondAds, 0, secondMutex)
        return ads.isEmpty()
    }

    /** The ready ads from [minPriority] on, or the backup ads when none is ready. */
    suspend fun getReadyAds(minPriority: Int, positiveOnly: Boolean) =
        ReadyAdsLoader(this, minPriority, positiveOnly).load()

    /** The best ad to show next, from the ready list or else the backup list. */
    suspend fun nextAd(minPriority: Int) = NextAdFetcher(this, minPriority).next()

    /**
     * The compiled form of [nextAd]: called with the caller's continuation, it suspends through a
     * [SyncLoadContinuation], which calls back here (label sign bit set) to hand on the result.
     */
    fun syncLoad(ad: IKSdkBaseLoadedAd?, continuation: Continuation<Any?>): Any? {
        // A frame of this method's own type with the sign bit set is being resumed. Clearing the
        // bit and returning its stored result, or rethrowing its failure, hands the finished value
        // to the caller.
        if (continuation is SyncLoadContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            return continuation.result.getOrThrow()
        }
        // Otherwise a new frame wraps the caller's continuation, or null when that is not a
        // ContinuationImpl.
        val frame = SyncLoadContinuation(this, continuation as? ContinuationImpl)
        // nextAd starts on the current thread and either returns its ad at once or returns the
        // suspended marker, after which the frame gets the result. The given ad's adPriority, 0
        // for null, is the minimum priority.
        return (suspend { nextAd(ad?.adPriority ?: 0) }).startCoroutineUninterceptedOrReturn(frame)
    }

    /** The compiled form of the backup-list pick: the best ad loaded after a timeout. */
    fun syncFallback(ad: IKSdkBaseLoadedAd?, continuation: Continuation<Any?>): Any? {
        // Same resume check as in syncLoad, for this method's own frame type.
        if (continuation is SyncFallbackContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            return continuation.result.getOrThrow()
        }
        val frame = SyncFallbackContinuation(this, continuation as? ContinuationImpl)
        // Picks the backup ad with the highest adPriority, the earliest on a tie; with an empty
        // backup list the given ad comes back as it is, possibly null.
        return (suspend { maxAdBy(secondAds, secondMutex) { it.adPriority } ?: ad })
            .startCoroutineUninterceptedOrReturn(frame)
    }

    companion object {
        /** The compiled form of [loadAdUnit] that answers whether an ad came. */
        fun deferredLoad(
            owner: AdEventTracker,
            scope: CoroutineScope?,
            placement: String?,
            unit: IKAdUnitDto?,
            priority: Int,
            isPreload: Boolean,
            continuation: Continuation<Any?>,
        ): Any? {
            // Same resume check as syncLoad, for the frame type of this load.
            if (continuation is DeferredLoadContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.label -= Int.MIN_VALUE
                return continuation.result.getOrThrow()
            }
            val frame = DeferredLoadContinuation(owner, continuation as? ContinuationImpl)
            // A null unit answers false without loading; a null scope falls back to the owner's
            // scope and a null placement to an empty one.
            return (suspend {
                unit != null && owner.loadAdUnit(scope ?: owner.scope, placement.orEmpty(), unit, priority, isPreload)
            }).startCoroutineUninterceptedOrReturn(frame)
        }

        private fun trackLoad(
            loader: AdEventTracker, startTime: Long, priority: Int, adUnitId: String, screen: String, status: String,
        ) {
            // Each report gets a fresh random UUID, so two steps of one load do not share an id.
            // The screen goes as the "script_name" extra, along with the loader's format and
            // network name.
            AdRevenueTracker.trackAdLoad(startTime, priority, loader.adFormat(), adUnitId, loader.adTag, status,
                UUID.randomUUID().toString(), "script_name" to screen)
        }

        /**
         * The public helpers below differ only in the status they pass: "start", "pre_start",
         * "pre_load" or "request".
         */
        fun trackLoadStart(loader: AdEventTracker, startTimeMs: Long, priority: Int, adUnit: String, scriptName: String) =
            trackLoad(loader, startTimeMs, priority, adUnit, scriptName, "start")

        fun trackLoadPreStart(loader: AdEventTracker, startTime: Long, priority: Int, adUnitId: String, screen: String) =
            trackLoad(loader, startTime, priority, adUnitId, screen, "pre_start")

        fun trackPreLoad(loader: AdEventTracker, startTime: Long, priority: Int, adUnitId: String, screen: String) =
            trackLoad(loader, startTime, priority, adUnitId, screen, "pre_load")

        fun trackLoad(loader: AdEventTracker, startTime: Long, priority: Int, adUnitId: String, screen: String) =
            trackLoad(loader, startTime, priority, adUnitId, screen, "start")

        /**
         * The sessionId given here fills the priority slot of the report.
         */
        fun logLoadStart(loader: AdEventTracker, timestamp: Long, sessionId: Int, adUnitId: String, placement: String) =
            trackLoad(loader, timestamp, sessionId, adUnitId, placement, "start")

        fun trackLoadRequest(loader: AdEventTracker, startTime: Long, priority: Int, adUnitId: String, screen: String) =
            trackLoad(loader, startTime, priority, adUnitId, screen, "request")

        /**
         * These four all report with status "request".
         */
        fun trackLoadRequested(loader: AdEventTracker, startTimeMs: Long, priority: Int, adUnit: String, scriptName: String) =
            trackLoadRequest(loader, startTimeMs, priority, adUnit, scriptName)

        fun logRequested(loader: AdEventTracker, startTime: Long, priority: Int, adUnitId: String, screen: String) =
            trackLoadRequest(loader, startTime, priority, adUnitId, screen)

        fun requestBanner(loader: AdEventTracker, startTime: Long, priority: Int, adUnitId: String, screen: String) =
            trackLoadRequest(loader, startTime, priority, adUnitId, screen)

        fun trackRewardedLoad(loader: AdEventTracker, startTime: Long, priority: Int, adUnitId: String, screen: String) =
            trackLoadRequest(loader, startTime, priority, adUnitId, screen)
    }
}

/** The name the load requests give the loader they report to. */
typealias ShownBlock = AdEventTracker
