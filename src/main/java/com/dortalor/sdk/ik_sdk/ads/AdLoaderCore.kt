/*
 * Loads AdMob banners and reports their revenue. loadCoreAd checks for a context, a non-blank unit
 * id and an already ready ad. It then builds an AdView on the main thread, wires its load and paid
 * listeners and starts the load, and a loaded banner reaches the request through an inline
 * AdLoadCallback3. Subclasses supply only the banner type and the size lookup.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.google.android.gms.ads.AdRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import java.util.UUID

/** Base of the AdMob banner loaders (a [ScreenMetrics] loader): the banner type they load and the size it takes on screen. */
abstract class AdLoaderCore : ScreenMetrics(AdNetwork.AD_MOB) {

    /**
     * Subclasses name the banner type here; it becomes adType, which labels the revenue tracking,
     * the load-fail tracking and the Adjust placement.
     */
    abstract fun getBannerType(): String

    override val adType: String get() = getBannerType()

    /** The format name the loaded banners carry. */
    @JvmName("bannerAdFormat")
    fun getAdFormat(): String = IKAdFormat.BANNER.value

    /** The banner size for a unit on this screen, or null when none fits. */
    abstract suspend fun resolveAdSize(context: Context, adUnitId: String): AdSize?

    /**
     * Loads one banner unit: an AdView of the size the screen asks for is loaded, and the loaded
     * banner goes to the ready list through the request.
     */
    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        adUnit: IKAdUnitDto,
        scriptName: String,
        screen: String,
        priority: Int,
        isPreload: Boolean,
        callback: AdLoadCallback,
    ) {
        val startTime = System.currentTimeMillis()
        // A null or all-space id ends up blank and fails with UNIT_AD_NOT_VALID below.
        val adUnitId = adUnit.adUnitId?.trim().orEmpty()
        val context = AppContextHolder.context
        // The context check comes first, so a missing context is reported even when the unit id is
        // also blank.
        if (context == null) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        if (adUnitId.isBlank()) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            return
        }
        // When checkReady reports a ready ad for this priority and cache size, no new banner is
        // loaded and the request ends as READY_CURRENT_AD.
        if (checkReady(adUnit.adPriority ?: 0, adUnit.cacheSize ?: 0, 8)) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            return
        }
        val request = AdLoadRequest(adNetwork, adUnit, callback)
        // adHolder is shared with BannerLoadListener, so both see the banner stored by onLoaded.
        val adHolder = Ref.ObjectRef<IKSdkBaseLoadedAd?>()
        val loadCallback = Ref.ObjectRef<AdLoadCallback3<AdView>?>()
        loadCallback.element = object : AdLoadCallback3<AdView> {
            override fun onLoaded(result: AdView) {
                // The banner is wrapped with the given priority before the request is told, so the
                // request receives the filled holder.
                adHolder.element = createLoadedAd(priority, result, adUnit)
                request.onLoaded(this@AdLoaderCore, scope, adHolder.element, scriptName, null)
            }

            override fun onFailed(error: IKAdError) = request.onLoadFailed(this@AdLoaderCore, error, scriptName)
        }
        withContext(Dispatchers.Main) {
            val adView = AdView(context)
            // The size lookup is given the screen name; when it finds no size, the standard banner
            // size is used.
            adView.setAdSize(resolveAdSize(context, screen) ?: AdSize.BANNER)
            adView.adUnitId = adUnitId
            adView.adListener = BannerLoadListener(loadCallback, context, adView, this@AdLoaderCore, adHolder)
            adView.setOnPaidEventListener(createPaidEventListener(adView, adUnitId))
            // withContext suspends until this block returns, so the AdView is created, configured
            // and asked to load on the main thread before loadCoreAd continues.
            LoadAdCoroutine(this@AdLoaderCore, startTime, adUnit.adPriority ?: 0, adUnitId, scriptName, adView, AdRequest.Builder().build()).run()
        }
        // The timeout starts only after the load has been issued on the main thread.
        request.startTimeout(this, scriptName)
    }

    /** Reports each paid impression of [ad] to the revenue tracking and to Adjust. */
    fun createPaidEventListener(ad: AdView, adUnitId: String): OnPaidEventListener =
        OnPaidEventListener { adValue ->
            val revenue = adValue.valueMicros.toDouble() / 1_000_000.0
            // valueMicros is in millionths, so 2_500_000 micros becomes 2.5 in the ad's currency;
            // the adapter class name falls back to "unknown" when response info is missing.
            AdRevenueTracker.trackAdRevenue(
                adNetwork, revenue, adValue.currencyCode, adUnitId,
                ad.responseInfo?.mediationAdapterClassName ?: "unknown", adType, placement,
            )
            // Adjust receives the same revenue, with adType as the placement and the unit id as
            // the unit.
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
            adjustAdRevenue.setAdRevenuePlacement(adType)
            adjustAdRevenue.setAdRevenueUnit(adUnitId)
            Adjust.trackAdRevenue(adjustAdRevenue)
        }

    /** Tracks a failed banner load, with the network's error message and code. */
    fun trackLoadFailed(startTime: Long, priority: Int, adUnit: String, scriptName: String, message: String?, code: String) {
        // Each failure gets a fresh random UUID as its id, so two failures of the same unit are
        // recorded under different ids.
        AdRevenueTracker.trackAdLoad(
            startTime, priority, adType, adUnit, adNetwork, "load_fail", UUID.randomUUID().toString(),
            "script_name" to scriptName, "message" to message, "error_code" to code,
        )
    }

    companion object {
        /**
         * Returns the placement of the given loader.
         */
        fun getPlacement(owner: AdLoaderCore): String = owner.placement
    }
}
