/*
 * Loads Ad Manager banners that ask AdMob to show them as collapsible, and reports their paid
 * revenue. loadAd goes straight to loadCollapsibleBanner. That method tracks the load start,
 * checks the app context and unit id, and builds a full-width adaptive view with collapsible
 * extras and a listener tied to a CollapsibleBannerLoadCallback. It then loads the banner on the
 * main thread. createPaidEventListener converts each paid event from micros and sends it to both
 * AdRevenueTracker and Adjust, tagged with collapseKey.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.ads3.HandlerAdCallback
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.google.android.gms.ads.AdSize
import android.content.Context
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loadmode.AdLoadMode
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CollapsibleBannerLoader : ScreenMetrics(AdNetwork.AD_MANAGER) {

    /**
     * Used as the placement label for revenue sent to both AdRevenueTracker and Adjust.
     */
    override val collapseKey: String = "banner_collapse"

    override suspend fun loadAd(
        unit: IKAdUnitDto,
        prod: IKSdkProdWidgetDetailDto,
        screen: String,
        callBack: AdEventListener3
    ) {
        loadCollapsibleBanner(unit, prod, screen, callBack)
    }

    override fun showAd(
        adReady: IKSdkBaseLoadedAd,
        screen: String,
        scriptName: String,
        showAdListener: AdEventListener3
    ) { }

    override fun showAdInScope(
        coroutineScope: CoroutineScope,
        screen: String,
        scriptName: String,
        showAdListener: AdEventListener3
    ) {
    }

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        adUnit: IKAdUnitDto,
        script: String,
        screenShow: String,
        loadAt: Int,
        nextScript: Boolean,
        loadAdListener: AdLoadCallback
    ) { }

    private suspend fun loadCollapsibleBanner(
        adUnit: IKAdUnitDto,
        prod: IKSdkProdWidgetDetailDto,
        screen: String,
        callback: AdEventListener3
    ) {
        val startTime = System.currentTimeMillis()
        // A null or whitespace-only unit id becomes empty here and is rejected by the blank check
        // below; a missing priority counts as 0.
        val adUnitId = adUnit.adUnitId?.trim().orEmpty()
        val loadAt = adUnit.adPriority ?: 0
        val script = AdScriptName.getLoadValue(
            AdLoadMode.SEQUENTIALLY,
            AdScriptName.AdType.NORMAL,
            AdScriptName.Flow.IN_APP
        )
        // The show value comes from the priority, not from the screen argument, and it is what the
        // failure callbacks receive.
        val screenShow = AdScriptName.getShowValue(loadAt)
        // The start is tracked before any validation, so an early return below still leaves a
        // load-start event.
        AdEventTracker.trackLoadStart(this, startTime, loadAt, adUnitId, script)

        val context = AppContextHolder.context
        if (context == null) {
            val errorCode = IKSdkErrorCode.CONTEXT_NOT_VALID
            callback.onAdLoadFail(IKAdError(errorCode), screenShow, adNetworkName())
            log("loadCoreAd $errorCode")
            return
        }

        log("loadCoreAd pre start")
        if (adUnitId.isBlank()) {
            val error = IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID)
            callback.onAdLoadFail(error, screenShow, adNetworkName())
            log("loadCoreAd unit empty")
            return
        }

        log("loadCoreAd start")
        // The lookup runs on Dispatchers.Default, and its result is the context the
        // AdManagerAdView is built with.
        val currentActivity = withContext(Dispatchers.Default) {
            CurrentActivityLookup(context).currentOrDefault()
        }

        val adView = AdManagerAdView(currentActivity).apply {
            // A null width makes calculateAdSize use the full screen width in dp.
            adSize = calculateAdSize(currentActivity, null)
            this.adUnitId = adUnitId
        }

        // Request the banner as collapsible through the AdMob network extras
        val adRequestBuilder = AdManagerAdRequest.Builder().apply {
            try {
                val extras = Bundle().apply {
                    // Any position other than "top", including null, requests a bottom collapsible
                    // banner.
                    putString("collapsible", if (prod.collapsePosition == "top") "top" else "bottom")
                    // A fresh random id is made for every request.
                    putString("collapsible_request_id", UUID.randomUUID().toString())
                }
                // If building or adding the extras throws, the error is dropped and the request is
                // still built, just without the collapsible extras.
                addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            } catch (e: Throwable) { }
        }

        // The flag and the Ref holder go to the callback and the listener, so both work on the
        // same state for this one request.
        val isFailOrLoaded = AtomicBoolean(false)
        val bannerAdLoadCallback = Ref.ObjectRef<Any?>()
        bannerAdLoadCallback.element = CollapsibleBannerLoadCallback(this, isFailOrLoaded, adUnitId, adView, adUnit, screen, callback, script, startTime)

        adView.adListener = BannerAdListener(bannerAdLoadCallback, context, adView, this, callback, screenShow)
        // AdManagerAdView.loadAd must be called on the main thread, so tracking and loading happen
        // after switching to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            AdEventTracker.trackLoadRequest(this@CollapsibleBannerLoader, startTime, loadAt, adUnitId, script)
            adView.loadAd(adRequestBuilder.build())
        }
    }

    /** Tracks a failed load of one unit. */
    fun trackLoadFailed(startTime: Long, priority: Int, adUnit: String, scriptName: String, errorMessage: String, errorCode: String) =
        AdRevenueTracker.trackAdLoad(startTime, priority, adFormatName(), adUnit, adNetwork, "load_failed", "",
            "script_name" to scriptName, "message" to errorMessage, "error_code" to errorCode)

    /** The anchored adaptive size of a banner across the whole width of the screen. */
    private fun calculateAdSize(context: Context, widthDp: Int?): AdSize {
        // For example, a 1080 px wide screen at density 2.75 gives 1080 / 2.75 = 392.7, which
        // truncates to 392 dp; an explicit widthDp skips this.
        val (widthPx, density) = getScreenSize(context)
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp ?: (widthPx / density).toInt())
    }

    /**
     * Each paid event is reported with the given screen; if adView is null, the unit and adapter
     * are reported as "unknown".
     */
    fun createPaidEventListener(adView: AdManagerAdView?, screen: String): OnPaidEventListener {
        return OnPaidEventListener { adValue ->
            trackPaidRevenue(adView, screen, adValue)
        }
    }

    private fun trackPaidRevenue(
        adView: AdManagerAdView?,
        screen: String,
        adValue: AdValue
    ) {
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        // Revenue arrives in micros, so 1,500,000 micros becomes 1.5 in the event's currency; the
        // same value goes to AdRevenueTracker below.
        adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.toDouble(), adValue.currencyCode)

        AdRevenueTracker.trackAdRevenue(
            logTag,
            adValue.valueMicros / 1000000.toDouble(),
            adValue.currencyCode,
            adView?.adUnitId ?: "unknown",
            adView?.responseInfo?.mediationAdapterClassName ?: "unknown",
            collapseKey,
            screen
        )

        adjustAdRevenue.setAdRevenuePlacement(collapseKey)
        adjustAdRevenue.setAdRevenueUnit(adView?.adUnitId ?: "unknown")
        // Placement and unit are set before the object is passed to Adjust, so the tracked event
        // carries them.
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

}
