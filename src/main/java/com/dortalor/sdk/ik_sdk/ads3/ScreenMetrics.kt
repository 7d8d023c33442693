/*
 * Provides the shared load and show path of the banner network loaders. A whole adapter is loaded
 * by a PriorityLoadAdsTask over its units. A single unit goes through fetchAd and loadCoreAd, with
 * an AdLoadCallback that turns the network's answer into AdEventListener3 events. Showing takes a
 * ready banner with popAd and ends in showLoadedAd. By default that only tells the listener the
 * banner is ready, leaving rendering to subclasses. The companion reads the display width and
 * density.
 */
package com.dortalor.sdk.ik_sdk.ads3

import android.content.Context
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.PriorityLoadAdsTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base of the banner loaders (inline, collapsible, backup banners): loads the units of an
 * adapter, keeps the loaded banners and shows one in a widget. Its companion measures the screen
 * for the adaptive banner sizes.
 */
abstract class ScreenMetrics(adNetwork: AdNetwork) : AdEventTracker(adNetwork) {

    /** The position the banner sits at, part of [adName]. */
    var positionName: String = ""
    override var placement: String = ""
    /**
     * Empty by default and open. adName likewise falls back to the inherited adType unless
     * overridden.
     */
    open val collapseKey: String get() = ""
    open val adName: String get() = adType

    /** Loads the units of [dto] by priority. */
    open fun loadAd(coroutineScope: CoroutineScope, dto: IKAdapterDto, listener: AdLoadListener) {
        // The task runs in a child coroutine, so this returns at once. A null unit list becomes an
        // empty one.
        coroutineScope.launch {
            PriorityLoadAdsTask(dto.adData.orEmpty(), this@ScreenMetrics, listener, coroutineScope, placement, 0, false).run()
        }
    }

    /** Loads one unit for a widget; the loaded banner reaches [listener] through onAdLoaded. */
    open suspend fun loadAd(
        unit: IKAdUnitDto,
        prod: IKSdkProdWidgetDetailDto,
        screen: String,
        listener: AdEventListener3,
    ) = loadAd(scope = null, screen = screen, adUnit = unit, listener = listener)

    /**
     * Every callback becomes exactly one listener event, with the screen passed as the script
     * name. A success that arrives without an ad object is reported as a LOAD_ADS_ERROR failure.
     */
    open suspend fun loadAd(scope: CoroutineScope?, screen: String, adUnit: IKAdUnitDto, listener: AdEventListener3) {
        fetchAd(scope, adUnit, screen, adNetworkName, adUnit.adPriority ?: 0, false, object : AdLoadCallback {
            override fun onAdLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) {
                if (ad != null) listener.onAdLoaded(ad, screen, adNetwork)
                else listener.onAdLoadFail(IKAdError(IKSdkErrorCode.LOAD_ADS_ERROR), screen, adNetwork)
            }

            override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) =
                listener.onAdLoadFail(error, screen, adNetwork)
        })
    }

    /** Loads one unit; by default through [loadCoreAd]. */
    open suspend fun fetchAd(
        scope: CoroutineScope?,
        dto: IKAdUnitDto?,
        screen: String?,
        adNetwork: String?,
        adPriority: Int,
        isRetry: Boolean,
        callback: AdLoadCallback?,
    ) {
        // A null unit or callback returns with no event at all, so a listener waiting on this load
        // hears nothing.
        if (dto == null || callback == null) return
        // A null scope falls back to this loader's own scope.
        loadCoreAd(scope ?: this.scope, dto, screen.orEmpty(), screen.orEmpty(), adPriority, isRetry, callback)
    }

    /** Takes the best loaded banner of this network out of the ready list and shows it. */
    open fun showAd(coroutineScope: CoroutineScope, screen: String, scriptName: String, showAdListener: AdEventListener3) {
        coroutineScope.launch {
            // When popAd gives null, the listener hears a NOT_VALID_ADS_TO_SHOW show failure
            // carrying this loader's network name.
            val ad = popAd(0)
            if (ad == null) {
                showAdListener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), scriptName, adNetworkName)
            } else {
                showLoadedAd(ad, screen, scriptName, showAdListener)
            }
        }
    }

    /**
     * Aliases: the scope form pops a ready banner, while the adReady forms show the banner they
     * are given.
     */
    open fun showAdInScope(coroutineScope: CoroutineScope, screen: String, scriptName: String, showAdListener: AdEventListener3) =
        showAd(coroutineScope, screen, scriptName, showAdListener)

    open fun showAd(adReady: IKSdkBaseLoadedAd, screen: String, scriptName: String, showAdListener: AdEventListener3) =
        showLoadedAd(adReady, screen, scriptName, showAdListener)

    /** Shows a banner loaded earlier; the same as [showLoadedAd]. */
    fun showLoaded(adReady: IKSdkBaseLoadedAd, screen: String, scriptName: String, showAdListener: AdEventListener3) =
        showLoadedAd(adReady, screen, scriptName, showAdListener)

    /** Hands a loaded banner to the widget; the network subclasses render it. */
    open fun showLoadedAd(adReady: IKSdkBaseLoadedAd, screen: String, scriptName: String, showAdListener: AdEventListener3) {
        // Subclasses that render the banner override this. The base only passes the ad, script and
        // network name to the listener.
        showAdListener.onAdReadyToShow(adReady, scriptName, adNetworkName)
    }

    companion object {
        /** The screen width in pixels and the density. */
        fun getScreenSize(context: Context): Pair<Int, Float> {
            // widthPixels is in physical pixels, and dividing by density gives dp: for example,
            // 1080 px at density 2.75 is about 392.7 dp.
            val metrics = context.resources.displayMetrics
            return metrics.widthPixels to metrics.density
        }

        /**
         * Each alias returns the same width and density pair as getScreenSize.
         */
        fun getScreenWidth(context: Context) = getScreenSize(context)
        fun widthAndDensity(context: Context) = getScreenSize(context)
        fun metrics(context: Context) = getScreenSize(context)
    }
}
