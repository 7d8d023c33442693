/*
 * Loads and shows native full-screen ads through the AdMob and Ad Manager adapters, and through
 * MAX when MAX mediation is enabled, using a placement config read from AdDataRepository. A show
 * request is launched in the controller's scope and flows through loadAndShowAdIfAllowed into
 * loadAndShowAdInternal. That method checks premium status, reads the config, keeps the enabled
 * adapters, builds a unit list and tries each unit in turn until one succeeds. When there is no
 * config, no unit, or no unit succeeds, control goes to the backup flow, which fails at once if
 * backup is off. lastLoadedAd is the shared state: written by each successful config read and
 * returned when later reads find nothing.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBaseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.adapter.MaxMediationState
import com.dortalor.sdk.ik_sdk.adapter.MaxNativeAdLoader
import com.dortalor.sdk.ik_sdk.ads.AdMobCoreLoader
import com.dortalor.sdk.ik_sdk.ads2.AdManagerNativeLoader
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.adsupport.FullScreenNativeAdLoadListener
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.display.NativeFullShowListener
import com.dortalor.sdk.ik_sdk.interstitial2.FairBidInitializer
import com.dortalor.sdk.ik_sdk.listener.AdShowListener
import com.dortalor.sdk.ik_sdk.listener.NativeFullLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import com.dortalor.sdk.ik_sdk.loader.NetworkAdLoader
import com.dortalor.sdk.ik_sdk.playgap.PlayGapInitializer
import com.dortalor.sdk.ik_sdk.utils.SdkLogger
import com.dortalor.sdk.ik_sdk.widget.WidgetEventForwarder
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import kotlin.jvm.internal.Ref
import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object IKNativeFullScreenController : AdapterLoader() {
    /**
     * Returns the object itself, so callers using instance and callers using the object name reach
     * the same state.
     */
    val instance get() = this

    /** The scope the controller's loads and shows run in. */
    val context: CoroutineScope get() = scope

    /** The last native full-screen config read, kept for when a later read finds none. */
    private var lastLoadedAd: IKSdkBaseDto? = null

    /**
     * Fixed format that getAdFormat reports to AdapterLoader.
     */
    private val adFormat = IKAdFormat.NATIVE_FULL

    override fun getAdFormat(): IKAdFormat = adFormat


    /**
     * lazy caches the first result, so whether MAX is enabled is decided once on first access; a
     * later change to MaxMediationState does not create or drop the adapter.
     */
    private val maxAdapterLazy = lazy { if (MaxMediationState.isMaxEnabled()) MaxNativeAdLoader() else null }
    /**
     * Created on first use by any availability check, priority scan or load, then reused.
     */
    private val admobAdapterLazy = lazy { AdMobCoreLoader() }
    private val adManagerAdapterLazy = lazy { AdManagerNativeLoader() }


    // Tries up to 4 times, 500 ms apart, then falls back to the last cached config
    override suspend fun requestNativeFullAd(): IKSdkBaseDto? {
        val maxAttempts = 4
        var attempt = 0
        while (attempt < maxAttempts) {
            val result = AdDataRepository.getNativeFullScreen()
            if (result != null) {
                lastLoadedAd = result
                return result
            }
            // The delay follows every miss, including the fourth, so four misses take about 2000
            // ms before the fallback is returned.
            attempt++
            delay(500L)
        }
        // Null when no read has succeeded since the object was created.
        return lastLoadedAd
    }

    /**
     * Returns true as soon as one adapter reports a loaded ad, checking AdMob, then Ad Manager,
     * then MAX, which is skipped when its lazy value is null; each check passes the fixed
     * arguments false and 8.
     */
    suspend fun isAdAvailable(isPreload: Boolean): Boolean {
        if (admobAdapterLazy.value.isAdsLoaded(false, 8)) return true
        if (adManagerAdapterLazy.value.isAdsLoaded(false, 8)) return true
        maxAdapterLazy.value?.let { maxAdapter ->
            if (maxAdapter.isAdsLoaded(false, 8)) return true
        }
        return false
    }

    /**
     * Each call appends to the same list, so every AdMob entry comes before every Ad Manager
     * entry, and those before the MAX entries.
     */
    suspend fun getAdPriorityList(isPreload: Boolean): ArrayList<SDKAdPriorityDto> {
        val priorities = ArrayList<SDKAdPriorityDto>()
        collectAdPriority(isPreload, priorities, AdNetwork.AD_MOB, 8)
        collectAdPriority(isPreload, priorities, AdNetwork.AD_MANAGER, 8)
        collectAdPriority(isPreload, priorities, AdNetwork.AD_MAX, 8)
        return priorities
    }

    private suspend fun collectAdPriority(
        isPreload: Boolean,
        priorities: ArrayList<SDKAdPriorityDto>,
        adNetwork: AdNetwork,
        limit: Int
    ) {
        // Any network other than these three, or MAX while disabled, yields an empty list and adds
        // nothing.
        val loadedAds: List<IKSdkBaseLoadedAd> = when (adNetwork) {
            AdNetwork.AD_MOB -> admobAdapterLazy.value.getLoadedAds(isPreload, limit)
            AdNetwork.AD_MANAGER -> adManagerAdapterLazy.value.getLoadedAds(isPreload, limit)
            AdNetwork.AD_MAX -> maxAdapterLazy.value?.getLoadedAds(isPreload, limit) ?: emptyList()
            else -> emptyList()
        }
        val iterator = loadedAds.iterator()
        while (iterator.hasNext()) {
            // An entry that cannot be read ends the scan like one without a loaded ad
            val ad = runCatching { iterator.next() }.getOrNull()
            // The scan stops at the first entry with no loaded ad instead of skipping it, so for
            // entries [loaded, empty, loaded] only the first is added.
            if (ad == null || ad.loadedAd == null) break
            // Each entry records the network's string value with the ad's own load and show
            // priorities.
            priorities.add(SDKAdPriorityDto(adNetwork.value, ad.adPriority, ad.showPriority))
        }
    }

    override fun getDefaultAdapter(): NetworkAdLoader? = null

    /** The adapters of the native full-screen config; the config is shared by every screen. */
    suspend fun getScreenAdapters(adScreenId: String): List<IKAdapterDto>? = requestNativeFullAd()?.adapters

    /** Stops the timeout of a show that has answered. */
    fun cancelAdsTimeout(job: Job?) = cancelJob(job)

    /**
     * Same scope as context, both taken from AdapterLoader.
     */
    val coroutineScope: CoroutineScope get() = scope

    /** The native full-screen config last read by [prepareAdapters]. */
    val cachedAd: IKSdkBaseDto? get() = lastLoadedAd

    /**
     * Goes through the retrying read, so it also refreshes lastLoadedAd.
     */
    override suspend fun prepareAdapters(): Any? = requestNativeFullAd()

    /** Preloads the native full-screen ads of the config; [callback] hears whether one came. */
    suspend fun loadPreload(scriptName: String, callback: FullScreenNativeAdLoadListener?, context: Context) =
        coroutineScope { with(FullScreenNativeAdPreloader(scriptName, callback, context)) { preload() } }
    /**
     * Exposes the Lazy wrapper itself, so reading this property does not create the MAX adapter;
     * only reading its value does.
     */
    val maxAdapter get() = maxAdapterLazy

    /** The unit of a backup adapter to load. */
    fun getAdUnit(adapter: IKAdapterDto): IKAdUnitDto? = adapter.adData?.firstOrNull()

    /** Shows the ad [adapter] has ready for [screen]. */
    fun showAdFromSource(adapter: AdNetworkDisplayAd, screen: String, listener: AdShowListener?) =
        adapter.showAdAsync(scope, screen, AdScriptName.getShowValue(), listener ?: object : AdShowListener {})

    /** After a failed show of [screen], loads and shows the backup ad instead. */
    fun showBackupAd(scriptName: String, widgetDetail: IKSdkProdWidgetDetailDto, error: IKAdError, delegate: AdShowListener?) =
        loadAndShowBackupAd(scriptName, widgetDetail, error, delegate)

    /** Shows a native full-screen ad of [screen] in a widget slot (IkmWidgetAdView.loadAdFS). */
    fun showNormalAd(screen: String, itemAds: IKSdkProdWidgetDetailDto, listener: NativeFullShowListener) =
        loadAndShowAdNormal(screen, itemAds, WidgetEventForwarder(listener))

    /**
     * Forces creation of the MAX adapter, and returns null when MAX was disabled at first access.
     */
    override fun getMaxAdapter(): MaxNativeAdLoader? = maxAdapterLazy.value

    override fun getAdmobAdapter(): AdMobCoreLoader = admobAdapterLazy.value

    override fun getAdManagerAdapter(): AdManagerNativeLoader = adManagerAdapterLazy.value

    /**
     * A single read with no retry; it neither updates nor falls back to lastLoadedAd.
     */
    override suspend fun fetchPlacementConfig(): IKSdkBaseDto? =
        AdDataRepository.getNativeFullScreen()

    /**
     * Shows an ad the controller already holds via showAvailableAd, with the caller's listener
     * wrapped in BackupShowListener.
     */
    private fun loadAndShowAdNetwork(
        ikCustomAdController: AdNetworkDisplayAd,
        adScreenId: String,
        adsListener: AdShowListener
    ) {
        val jsonData = AdScriptName.getShowValue()
        SdkLogger.log("IKNativeFullScreenController_") { "showAdNetworkBackup_ showAvailableAd" }
        ikCustomAdController.showAvailableAd(context, adScreenId, jsonData, BackupShowListener(adsListener))
    }

    /**
     * Unlike the private overload, this one calls showAd and passes the job, screen id and widget
     * details into the listener wrapper.
     */
    fun loadAndShowAdNetwork(
        ikCustomAdController: AdNetworkDisplayAd,
        adScreenId: String,
        adsListener: AdShowListener,
        itemAds: IKSdkProdWidgetDetailDto,
        collapseAdJob: Job
    ) {
        val jsonData = AdScriptName.getShowValue()
        SdkLogger.log("IKNativeFullScreenController_") { "showAdNetwork" }
        ikCustomAdController.showAd(
            context,
            adScreenId,
            jsonData,
            CancellableAdListener(adsListener, collapseAdJob, adScreenId, itemAds)
        )
    }

    /**
     * Returns at once, because the work runs on Dispatchers.Default under a new SupervisorJob;
     * that job replaces the scope's job as parent, so cancelling the scope's job does not cancel
     * this coroutine.
     */
    fun loadAndShowAdNormal(
        adScreenId: String,
        itemAds: IKSdkProdWidgetDetailDto,
        adShowListener: NativeFullShowListener
    ) {
        SdkLogger.log("IKNativeFullScreenController_") { "showAdNormal" }
        context.launch(
            SupervisorJob() + Dispatchers.Default,
            block = ShowAdNormalTask(adShowListener, adScreenId, itemAds)
        )
    }

    private fun loadAndShowBackupAd(
        adScreenId: String,
        itemAds: IKSdkProdWidgetDetailDto,
        adError: IKAdError,
        adsListener: AdShowListener?
    ) {
        SdkLogger.log("IKNativeFullScreenController_") { "loadAndShowBackupAd" }
        val jsonData = AdScriptName.getShowValue()
        // Only an explicit false stops here; a null enableBackup passes on to the global check.
        if (itemAds.enableBackup == false) {
            adsListener?.onAdShowFail(adError, jsonData, "unknown")
            SdkLogger.log("IKNativeFullScreenController_") { "loadAndShowBackupAd_ onAdShowFail_ disable backup" }
            return
        }
        // Both gates report the caller's original error, and they differ only in the reason
        // string.
        if (AdConfigKeys.backupEnabled.not()) {
            adsListener?.onAdShowFail(adError, jsonData, "disable")
            SdkLogger.log("IKNativeFullScreenController_") { "loadAndShowBackupAd_ onAdShowFail_ disable backup" }
            return
        }
        // Launched under its own SupervisorJob like the other launches here, and the lambda is
        // invoked with this coroutine's scope as its receiver.
        context.launch(SupervisorJob()) { LoadAndShowBackupAdLambda(adsListener, adError, jsonData, adScreenId)(this) }
    }

    /**
     * Fire-and-forget: the result reaches the caller only through callback.
     */
    fun loadScreenAd(adScreenId: String, callback: NativeFullLoadCallback?) {
        context.launch(
            SupervisorJob(),
            block = LoadScreenAdTask(callback, adScreenId)
        )
    }

    private suspend fun loadAndShowAdInternal(
        adScreenId: String,
        ikCustomAdController: LoadAndShowAdListener,
        itemAds: IKSdkProdWidgetDetailDto,
        adShowError: IKAdError
    ) {
        val jsonData = AdScriptName.getShowValue()
        SdkLogger.log("IKNativeFullScreenController_") { "loadAndShowAd" }
        // Checked before any config read, so in that case neither the repository nor any adapter
        // is touched.
        if (!PremiumChecker.canShow()) {
            ikCustomAdController.onAdShowFail(adShowError, jsonData, "unknown")
            SdkLogger.log("IKNativeFullScreenController_") { "loadAndShowAd_ onAdShowFail_ $adShowError" }
            return
        }

        // Uses the retrying read, so this step can take about two seconds before it falls back.
        val adsResponse = requestNativeFullAd()
        val adapters = adsResponse?.adapters
        if (adapters.isNullOrEmpty()) {
            loadAndShowBackupAd(adScreenId, itemAds, adShowError, ikCustomAdController)
            SdkLogger.log("IKNativeFullScreenController_") { "loadAndShowAd_ onAdShowFail_ ${IKSdkErrorCode.NO_SCREEN_ID_AD}" }
            return
        }

        // getScreenAdapters runs the retrying read a second time and ignores the screen id; the
        // filter keeps adapters whose disableLoadAndShow is false or null.
        val adUnitsToLoad = getScreenAdapters(adScreenId)?.filter { it.disableLoadAndShow != true }
        if (adUnitsToLoad.isNullOrEmpty()) {
            loadAndShowBackupAd(adScreenId, itemAds, adShowError, ikCustomAdController)
            return
        }

        // Networks that need their own SDK set up before loading
        adUnitsToLoad.forEach {
            // An SDK is set up only when the adapter carries an app key; adapters without one are
            // still passed on to the unit list.
            if (it.adNetwork == AdNetwork.AD_FAIR_BID.value) it.appKey?.let { appKey -> FairBidInitializer.init(appKey) }
            if (it.adNetwork == AdNetwork.PLAYGAP.value) it.appKey?.let { appKey -> PlayGapInitializer.init(appKey) }
        }

        // The list is built on Dispatchers.Default; each triple carries the network as its first
        // element and the unit as its third.
        val adUnitsDto = responseAdUnits(adUnitsToLoad)

        if (adUnitsDto.isEmpty()) {
            loadAndShowBackupAd(adScreenId, itemAds, adShowError, ikCustomAdController)
            SdkLogger.log("IKNativeFullScreenController_") { "showAdsCollapse_ onAdShowFail_ ${IKSdkErrorCode.NO_AD_FROM_SERVER}" }
            return
        }

        // Units are tried one after another, and each loadAdForNetwork call suspends until its
        // result is known, so the first unit that returns true ends the method.
        for (unit in adUnitsDto) {
            if (loadAdForNetwork(
                adScreenId = adScreenId,
                adNetwork = unit.first,
                adUnitDto = unit.third,
                ikCustomAdController = NetworkShowCallback(ikCustomAdController)
            )) return
        }
        // Reached only when every unit returned false.
        loadAndShowBackupAd(adScreenId, itemAds, adShowError, ikCustomAdController)
        SdkLogger.log("IKNativeFullScreenController_") { "showAdsCollapse_ onAdShowFail_ ${IKSdkErrorCode.NO_AD_FROM_SERVER}" }
    }

    fun loadAndShowAd(
        adScreenId: String,
        itemAds: IKSdkProdWidgetDetailDto,
        adsListener: AdShowListener,
        showCollapseAdAfterLoadFail: Boolean,
        canShowAd: Boolean
    ) {
        SdkLogger.log("IKNativeFullScreenController_") { "showAdNormal" }
        context.launch(SupervisorJob() + Dispatchers.Default) {
            loadAndShowAdIfAllowed(canShowAd, adsListener, adScreenId, showCollapseAdAfterLoadFail, itemAds)
        }
    }

    /**
     * canShowAd decides at once whether a show is attempted at all.
     */
    suspend fun loadAndShowAdIfAllowed(
        canShowAd: Boolean,
        adsListener: AdShowListener,
        adScreenId: String,
        showCollapseAdAfterLoadFail: Boolean,
        itemAds: IKSdkProdWidgetDetailDto
    ) {
        val jsonData = AdScriptName.getShowValue()
        if(canShowAd){
            SdkLogger.log("IKNativeFullScreenController_") { "showAdNormal_ loadAndShow" }
            // A mutable box starting at 1, handed to LoadAndShowAdListener so the listener can
            // change the count across its callbacks.
            val callCount = Ref.IntRef()
            callCount.element = 1
            loadAndShowAdInternal(
                adScreenId = adScreenId,
                ikCustomAdController = LoadAndShowAdListener(
                    adsListener,
                    adScreenId,
                    showCollapseAdAfterLoadFail,
                    callCount,
                    itemAds
                ),
                itemAds = itemAds,
                adShowError = IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
        }else{
            // Fails without reading any config, using the same error code as the normal path.
            adsListener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), jsonData, "unknown")
        }
    }

    private suspend fun responseAdUnits(adUnits: List<IKAdapterDto>): List<Triple<String, String, IKAdUnitDto>> {
        return withContext(Dispatchers.Default, block = BuildAdUnitListTask(adUnits))
    }

    // Loads on the given network and waits until the load-then-show flow reports its result
    private suspend fun loadAdUnit(
        adapter: AdNetworkDisplayAd,
        adScreenId: String,
        adapterType: String,
        adUnitDto: IKAdUnitDto,
        callback: NetworkShowCallback
    ): Boolean {
        // Completed by DeferredShowCallback, which is wrapped around the network callback and
        // passed on through LoadThenShowListener.
        val deferred = CompletableDeferred<Boolean>()
        val scope = context
        val wrapper = DeferredShowCallback(deferred, callback)
        adapter.log("showAd load 1")
        // A unit with no adPriority is loaded with priority 0.
        adapter.loadAdUnit(
            scope,
            adUnitDto,
            adapterType,
            adScreenId,
            adUnitDto.adPriority ?: 0,
            false,
            LoadThenShowListener(adapter, scope, adapterType, adScreenId, wrapper)
        )
        // Suspends this coroutine, and with it the unit loop in loadAndShowAdInternal, until the
        // wrapper completes deferred with true or false.
        return deferred.await()
    }

    /**
     * Returns whether the unit produced a shown ad; MAX while disabled returns false without
     * notifying the callback, whereas an unknown network reports a failure first.
     */
    private suspend fun loadAdForNetwork(
        adScreenId: String,
        adNetwork: String,
        adUnitDto: IKAdUnitDto,
        ikCustomAdController: NetworkShowCallback
    ): Boolean {
        SdkLogger.log("IKNativeFullScreenController_") { "loadAndShowAdNetwork" }
        // The show script value, the same string other methods here pass as jsonData.
        val adapterType = AdScriptName.getShowValue()
        return when (adNetwork) {
            AdNetwork.AD_MAX.value -> {
                maxAdapterLazy.value?.let {
                    loadAdUnit(it, adScreenId, adapterType, adUnitDto, ikCustomAdController)
                } ?: false
            }

            AdNetwork.AD_MOB.value -> {
                loadAdUnit(admobAdapterLazy.value, adScreenId, adapterType, adUnitDto, ikCustomAdController)
            }

            AdNetwork.AD_MANAGER.value -> {
                loadAdUnit(adManagerAdapterLazy.value, adScreenId, adapterType, adUnitDto, ikCustomAdController)
            }

            else -> {
                ikCustomAdController.onAdShowFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD), adapterType, "unknown")
                SdkLogger.log("IKNativeFullScreenController_") { "loadAdForNetwork_ onAdShowFail_ ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}" }
                false
            }
        }
    }

}
