/*
 * Singleton native-ad controller built on AdapterLoader. It creates AdMob and Ad Manager loaders
 * lazily, plus a MAX loader when MAX is enabled at first access. It reads the native config from
 * AdDataRepository. A show takes the ready ad whose loader's first ready ad has the highest
 * showPriority, or loads and then takes one. Backup shows, display-widget shows and preloads are
 * handed to their own coroutine objects. All work is launched in the inherited scope.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.widget.WidgetEventForwarder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.sdk.ik_sdk.ads.AdMobCoreLoader
import com.dortalor.sdk.ik_sdk.ads2.AdManagerNativeLoader
import com.dortalor.sdk.ik_sdk.adapter.MaxMediationState
import com.dortalor.sdk.ik_sdk.adapter.AdLoader2
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.widget.WidgetAdCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader

/**
 * The native ad controller of the full-screen backup screens: loads the native adapters of the
 * SDK config on the AdMob and Ad Manager native loaders.
 */
internal object AdLoadRequester : AdapterLoader() {
    /**
     * Both return the object itself.
     */
    val instance get() = this
    val adapterLoader get() = this

    val adMobLazy: Lazy<AdNetworkDisplayAd> = lazy { AdMobCoreLoader() }
    val adManagerLazy: Lazy<AdNetworkDisplayAd> = lazy { AdManagerNativeLoader() }
    /**
     * Evaluated only once. If MAX is not enabled on first access, this stays null even after MAX
     * initialises later.
     */
    val maxLazy: Lazy<AdLoader2?> = lazy { if (MaxMediationState.isMaxEnabled()) AdLoader2() else null }
    /**
     * The same Lazy instances as above, typed as trackers, so first access here creates the same
     * loader.
     */
    val admobLoader: Lazy<AdEventTracker?> get() = adMobLazy
    val adManagerLoader: Lazy<AdEventTracker?> get() = adManagerLazy
    val maxLoader: Lazy<AdEventTracker?> get() = maxLazy
    fun admobAdapterRef(): AdNetworkDisplayAd = adMobLazy.value
    fun adManagerAdapterRef(): AdNetworkDisplayAd = adManagerLazy.value
    /**
     * Null whenever maxLazy resolved to null.
     */
    fun maxAdapterRef(): AdNetworkDisplayAd? = maxLazy.value

    /** The MAX native loader, which also loads the backup ad shown when a native show fails. */
    val backupLoader: Lazy<AdLoader2?> get() = maxLazy

    /** The native config last read, with the adapters to load. */
    var dto: IKSdkNativeDto? = null

    /** Reads the native config of the SDK into [dto]. */
    suspend fun ensureReady() {
        // Each call reads the config again and overwrites dto, with null when there is none.
        dto = AdDataRepository.getNative()
    }

    /** The native adapters to load for [screen]: those of the SDK's native config. */
    suspend fun getAdapters(screen: String): List<IKAdapterDto>? = AdDataRepository.getNative()?.adapters

    /** The compiled form of the suspending native config read (see [LoadContinuation]). */
    fun loadAdapters(requester: AdLoadRequester, flag: Boolean, continuation: Continuation<Any?>): Any? =
        suspend { requester.ensureReady(); requester.dto }.startCoroutineUninterceptedOrReturn(continuation)

    /** The unit of a backup adapter to load. */
    fun loadAdUnit(adapter: IKAdapterDto): IKAdUnitDto? = adapter.adData?.firstOrNull()

    /** The ready native ads of all networks. */
    suspend fun getLoadedAds(): List<IKSdkBaseLoadedAd> =
        listOfNotNull(admobLoader.value, adManagerLoader.value, maxLoader.value).flatMap { it.getReadyAds(0, false) }

    /** The scope the controller's shows run in (the native full-screen controller's name for it). */
    val context: CoroutineScope get() = scope

    /**
     * The format is native.
     */
    override fun getAdFormat(): IKAdFormat = IKAdFormat.NATIVE
    /**
     * Reading these sources creates the loader on first use.
     */
    override fun getAdMobSource(): AdEventTracker? = admobLoader.value
    override fun getAdManagerSource(): AdEventTracker? = adManagerLoader.value

    /** The native config of the SDK, with the adapters to load. */
    override suspend fun fetchPlacementConfig(): Any? = AdDataRepository.getNative()

    /** Loads a native ad for [placement]; [listener] hears whether one came. */
    fun loadAd(key: String, placement: String, listener: AdLoadListener) = loadAds(scope, placement, listener)

    /**
     * Returns the first loader whose network matches. With no match, the result is null. A null
     * network with MAX off matches the null MAX slot, which also gives null.
     */
    private fun loaderOf(network: String?): AdNetworkDisplayAd? =
        listOf(admobLoader.value, adManagerLoader.value, maxLoader.value)
            .firstOrNull { it?.adNetwork == network } as? AdNetworkDisplayAd

    /** Takes the best ready native ad of the networks, the highest show priority first. */
    private suspend fun takeReadyAd(): IKSdkBaseLoadedAd? =
        listOfNotNull(admobLoader.value, adManagerLoader.value, maxLoader.value)
            .mapNotNull { loader -> loader.getReadyAds(0, false).firstOrNull()?.let { loader } }
            .maxByOrNull { it.getReadyAds(0, false).first().showPriority }
            ?.popAd(0)

    /** Hands a ready ad to its network, which shows it through [callback]. */
    private fun deliver(ad: IKSdkBaseLoadedAd, screen: String, callback: AdEventListener3) {
        // The script name comes from the ad's priority, not from the caller.
        val scriptName = AdScriptName.getShowValue(ad.adPriority)
        val loader = loaderOf(ad.adNetwork)
        // An ad of a network with no loader here skips the network's show and goes straight to
        // onLoaded.
        if (loader == null) callback.onLoaded(ad, scriptName, ad.adNetwork)
        else loader.showLoaded(ad, scriptName, screen, callback)
    }

    /** Shows a native ad of [screen] through [callback], loading one first when none is ready. */
    fun showAd(screen: String, listener: AdEventListener3) {
        // All events of this show go through the widget forwarder.
        val callback = WidgetEventForwarder(listener)
        // Returns at once; the outcome arrives only through the callback.
        scope.launch {
            // A ready ad is shown at once and the coroutine ends, so loadAds runs only when none
            // is ready.
            takeReadyAd()?.let { deliver(it, screen, callback); return@launch }
            loadAds(scope, screen, object : AdLoadListener {
                // Another show may take the new ad first; then this one fails with the "unknown"
                // network.
                override fun onAdLoaded() {
                    scope.launch {
                        val ad = takeReadyAd()
                        if (ad != null) deliver(ad, screen, callback)
                        else callback.onShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), AdScriptName.getShowValue(), "unknown")
                    }
                }

                override fun onAdLoadFail(error: IKAdError) {
                    // A load already runs (1001, e.g. another slot's): once it ends this show loads in turn, taking an ad still ready or its own.
                    if (error.code != IKSdkErrorCode.READY_CURRENT_AD.code) return callback.onShowFail(error, AdScriptName.getShowValue(), "unknown")
                    // The same listener is reused, so a repeated READY_CURRENT_AD waits and
                    // retries again. Each wait polls isLoading every 100 ms; for example, a load
                    // that ends after 350 ms is seen on the fourth check.
                    val retry = this
                    scope.launch { while (isLoading) delay(100); loadAds(scope, screen, retry) }
                }
            })
        }
    }

    /** Shows the ad [adapter] has ready for [screen] (a backup ad just loaded). */
    fun showLoaded(adapter: AdNetworkDisplayAd, screen: String, listener: AdEventListener3?) =
        adapter.showAdAsync(scope, screen, AdScriptName.getShowValue(), listener ?: object : AdEventListener3 {})

    /** After a failed show of the native ad of [scriptName] (the screen), loads and shows the backup ad instead. */
    fun reportShowFail(scriptName: String, dto: IKSdkProdWidgetDetailDto, error: IKAdError, listener: AdEventListener3) {
        // The log tag is that of the native controller.
        Logger2.logDebug("IKNativeController_") { "loadAndShowBackupAd" }
        // The new SupervisorJob becomes the parent of this coroutine in place of the scope's job,
        // so a failure in the backup load doesn't cancel the scope's other work.
        scope.launch(SupervisorJob()) { LoadAndShowBackupCoroutine(listener, error, AdScriptName.getShowValue(), scriptName)(this) }
    }

    /** Shows the ad a display widget holds (loaded ahead by IKSdkController.loadNativeDisplayAd). */
    fun show(adPlacement: String, adView: IkmDisplayWidgetAdView, callback: WidgetAdCallback) {
        // Callback gets its events through a DisplayAdViewListener and is also handed over
        // directly.
        scope.launch { ShowDisplayAdViewCoroutine(adView, adPlacement, DisplayAdViewListener(callback), callback).run() }
    }

    /** Preloads the native ads of [screen]; [listener] hears whether one came. */
    override fun preloadAd(screen: String, listener: AdLoadListener) {
        // Returns at once; the result reaches listener from NativePreloadTask.
        scope.launch { NativePreloadTask(listener, screen).start() }
    }
}
