/*
 * Supplies the inline banner format to the shared AdapterLoader base: the network loaders that
 * serve it, where its adapter config comes from, and how a screen reloads or falls back. The AdMob
 * and Ad Manager loaders are built on first use. The MAX loader exists only when MAX mediation is
 * on, and FairBid has none. The config is read into baseDto and its adapter list feeds the
 * preload. Listeners registered per screen are reused on every reload, and failed shows go through
 * AdManager's backup path. When an adapter's units are picked, a missing priority counts as 0 and
 * the highest priority wins.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.adapter.MaxMediationState
import com.dortalor.sdk.ik_sdk.adapter.MaxInlineBannerAdapter
import com.dortalor.sdk.ik_sdk.ads.AdSizeResolver
import com.dortalor.sdk.ik_sdk.ads2.AdSizeProvider
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlinx.coroutines.CoroutineScope

/**
 * The inline banner controller: the inline banner adapters of the SDK config and their network
 * loaders; a screen's failed show goes on to the backup banner.
 */
internal object InlineBannerAdManager : AdapterLoader() {
    val instance get() = this

    override fun getAdFormat(): IKAdFormat = IKAdFormat.BANNER_INLINE

    override suspend fun fetchInlineDto(): Any? = AdDataRepository.getBannerInline()

    val adSizeResolver: ScreenMetrics? by lazy { AdSizeResolver() }
    val adSizeProvider: ScreenMetrics? by lazy { AdSizeProvider() }
    /**
     * isMaxEnabled is read once, on first access. If MAX is off then, this stays null for the life
     * of the process, even if MAX is turned on later.
     */
    val maxAdapterLazy: Lazy<MaxInlineBannerAdapter?> = lazy { if (MaxMediationState.isMaxEnabled()) MaxInlineBannerAdapter() else null }
    val maxAdapter: ScreenMetrics? get() = maxAdapterLazy.value
    val adapterLoader get() = this

    /** No FairBid inline banner network is kept. */
    val adRequester: ScreenMetrics? get() = null

    /**
     * These point the base class's per-network hooks at the lazy loaders above. The MAX hook gives
     * null while MAX is off.
     */
    override fun getAdMobSource(): AdEventTracker? = adSizeResolver
    override fun getAdManagerSource(): AdEventTracker? = adSizeProvider
    override fun getMaxSource(): AdEventTracker? = maxAdapter

    var baseDto: IKSdkBannerInlineDto? = null
        private set

    /** Reads the inline banner config once. */
    suspend fun awaitAdapters() {
        // A null result leaves baseDto null, so the next call reads the repository again. Once a
        // config is stored, it is never read again, because only this line sets it.
        if (baseDto == null) baseDto = AdDataRepository.getBannerInline()
    }

    suspend fun loadAdapters(screenId: String): List<IKAdapterDto>? {
        awaitAdapters()
        return baseDto?.adapters
    }

    /** The listener that hears the next load of each screen. */
    private val screenListeners = HashMap<String, AdLoadListener>()

    fun registerListener(screen: String, listener: AdLoadListener) {
        // A later registration for the same screen replaces the earlier listener. Nothing here
        // removes an entry.
        screenListeners[screen] = listener
    }

    /** Loads the inline banners again for a screen; its registered listener hears the result. */
    fun reloadItem(screen: String, itemAds: IKSdkProdWidgetDetailDto, owner: AdEventListener3, cacheable: Boolean, force: Boolean) {
        // With no registered listener the reload still runs, reporting to an EmptyAdLoadListener.
        loadAd(screen, screenListeners[screen] ?: EmptyAdLoadListener())
    }

    fun loadAdapter(scope: CoroutineScope, scriptName: String, loadListener: AdLoadListener) = loadAds(scope, scriptName, loadListener)

    /** The backup inline banner adapter of the SDK config. */
    suspend fun fetchAdapter(): IKAdapterDto? = AdDataRepository.getBackupAd()?.adConfigs?.get("banner_inline")

    /** The unit of an adapter to load first: the one of highest priority. */
    fun loadAd(adapter: IKAdapterDto): IKAdUnitDto? = adapter.adData?.maxByOrNull { it.adPriority ?: 0 }

    /** Shows the backup MAX inline banner just loaded. */
    fun showBackupAd(backupRequest: MaxInlineBannerAdapter, adNetworkName: String, listener: AdEventListener3?) {
        // With no listener the show is skipped entirely.
        if (listener == null) return
        backupRequest.showAd(scope, adNetworkName, adNetworkName, listener)
    }

    /** A failed show of a screen goes on to the backup banner. */
    fun reportShowFailure(screenId: String, widgetDetail: IKSdkProdWidgetDetailDto, error: IKAdError, listener: AdEventListener3?) =
        AdManager.showBackupAd(screenId, widgetDetail, error, listener)
}
