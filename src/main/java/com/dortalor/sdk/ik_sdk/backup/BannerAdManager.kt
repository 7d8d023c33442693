/*
 * Supplies the backup for the collapsible banner. A failed show is logged and handed to a backup
 * load job launched on the loader's scope. The backup dto comes from the "banner" entry of the
 * SDK's backup config, and with no such entry the backup load resolves to false. Its unit of
 * highest priority goes first, with a missing priority counted as 0, so priorities [3, none, 5]
 * pick the 5. Shows go to the MAX banner adapter when it has loaded, or else to the Playgap
 * adapter, with the script name also used as the screen.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.adapter.MaxMediationState
import com.dortalor.sdk.ik_sdk.adapter.MaxBannerAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.logDebug
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import com.dortalor.sdk.ik_sdk.playgap.PlaygapAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * The backup banner of the collapsible banner: a MAX backup unit when the backup config names
 * one and it loads, else the Playgap banner.
 */
internal object BannerAdManager : AdapterLoader() {
    val instance get() = this

    override fun getAdFormat(): IKAdFormat = IKAdFormat.BANNER_COLLAPSE

    /**
     * Null when MAX is off at first access, and it stays null after that.
     */
    val maxAdapter: Lazy<MaxBannerAdapter?> = lazy { if (MaxMediationState.isMaxEnabled()) MaxBannerAdapter() else null }
    /**
     * Made on first use and kept; unlike MAX, this adapter is never null.
     */
    val playgapAdapter: Lazy<PlaygapAdapter> = lazy { PlaygapAdapter() }

    /** The backup banner adapter of the SDK config. */
    suspend fun fetchBannerDto(): IKAdapterDto? = AdDataRepository.getBackupAd()?.adConfigs?.get("banner")

    /** The unit of an adapter to load first: the one of highest priority. */
    fun loadAd(adapter: IKAdapterDto): IKAdUnitDto? = adapter.adData?.maxByOrNull { it.adPriority ?: 0 }

    /** Shows the MAX backup banner just loaded. */
    fun showAd(loader: MaxBannerAdapter, scriptName: String, listener: AdEventListener3) =
        loader.showAd(scope, scriptName, scriptName, listener)

    /** Shows the Playgap banner, the end of every backup path. */
    fun showAd(adapter: PlaygapAdapter, scriptName: String, adNetwork: AdNetwork, listener: AdEventListener3) =
        adapter.showAd(scope, scriptName, scriptName, listener)

    /** The collapsible banner could not be shown: the backup banner takes its place. */
    fun showBackupAd(placement: String, widgetDetail: IKSdkProdWidgetDetailDto, error: IKAdError, listener: AdEventListener3) {
        // The placement and the error are logged under the collapse banner controller's tag before
        // the backup starts.
        logDebug("IKBannerCollapseBannerController") { "showBackupAd_ $placement $error" }
        // Launched rather than run inline, so the caller returns at once; the job is given MAX's
        // network name.
        scope.launch { BannerBackupLoadJob(placement, listener, AdNetwork.AD_MAX.value).run() }
    }

    /** The compiled form of a suspending backup load (see [AdRequestContinuation]): whether it loaded. */
    fun loadAdForNetwork(a: Any?, b: Any?, c: Any?, d: Any?, continuation: Continuation<Any?>): Any? =
        suspend { fetchBannerDto()?.let { load(scope, it) } ?: false }.startCoroutineUninterceptedOrReturn(continuation)

    /** The compiled form of a suspending load that waits for its result (see [BannerLoadContinuation]). */
    fun loadAdAndAwait(a: Any?, b: Any?, c: Any?, d: Any?, continuation: Continuation<Any?>): Any? =
        loadAdForNetwork(a, b, c, d, continuation)
}
