/*
 * Loads and shows MAX inline banners. loadAd delays the base load until MaxMediationState is
 * initialized or 3 s pass; loadCoreAd then checks context and unit id, may send an APS bid
 * request, resolves the banner size and loads a MaxAdView whose MaxInlineBannerLoadListener
 * reports the result to the AdLoadCallback. The size comes from the ad size stored for the unit
 * name in AdDataRepository, mapped by resolveAdSize and toAdSize with a 320x250 dp default.
 * showLoadedAd attaches a per-show revenue listener and a BannerShowListener before announcing the
 * ad ready; revenue goes to Adjust, AdRevenueTracker and the listener's onAdRevenuePaid.
 */
package com.dortalor.sdk.ik_sdk.adapter

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.amazon.aps.ads.model.ApsAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdSizeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.banner.InlineBannerAd
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MaxInlineBannerAdapter : InlineBannerAd(AdNetwork.AD_MAX) {

    private val configRepository by lazy { AdDataRepository }

    /**
     * MAX ads kế thừa trực tiếp từ InlineBannerAd - load logic nằm ở đây.
     */

    override fun loadAd(
        coroutineScope: CoroutineScope,
        dto: IKAdapterDto,
        listener: AdLoadListener
    ) {
        // The load only goes ahead immediately once MaxMediationState reports initialized; otherwise it is
        // deferred rather than dropped.
        if (MaxMediationState.isInitialized) {
            super.loadAd(coroutineScope, dto, listener)
        } else {
            // Polls every 200 ms for at most 3000 ms, then loads anyway, so an SDK that never
            // initializes delays the load by about 3 s but does not block it. SupervisorJob keeps
            // a failure here from cancelling the caller's scope.
            coroutineScope.launch(SupervisorJob()) {
                val waitTimeout = 3000L
                val interval = 200L
                var waited = 0L
                // The state is checked before each delay, so at most 15 checks and 15 delays of
                // 200 ms run before the fallback load.
                while (waited < waitTimeout) {
                    if (MaxMediationState.isInitialized) {
                        // Calling super goes straight to the base load and does not start another
                        // wait; return@launch makes sure only one load runs.
                        super.loadAd(coroutineScope, dto, listener)
                        return@launch
                    }
                    delay(interval)
                    waited += interval
                }
                super.loadAd(coroutineScope, dto, listener)
            }
        }
    }

    /** Loads one backup unit for a show; [listener] hears whether a banner came. */
    suspend fun showAd(scope: CoroutineScope, screen: String, adUnit: IKAdUnitDto, scriptName: String, listener: AdLoadListener) {
        // A false result from loadAdUnit, for any reason, is reported as NO_AD_FROM_SERVER.
        val loaded = loadAdUnit(scope, screen, adUnit, adUnit.adPriority ?: 0, true)
        if (loaded) listener.onAdLoaded() else listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
    }

    override fun showAd(
        coroutineScope: CoroutineScope,
        screen: String,
        scriptName: String,
        showAdListener: AdEventListener3
    ) {
        // The show work runs on the main dispatcher, since MaxAdView is a view and is touched from
        // here.
        coroutineScope.launch(SupervisorJob() + Dispatchers.Main) {
            super.showAd(coroutineScope, screen, scriptName, showAdListener)
        }
    }

    /**
     * Builds the per-show revenue callback: it reports to Adjust and AdRevenueTracker in USD, then
     * notifies the show listener.
     */
    fun createRevenueListener(screen: String, showValue: String, listener: AdEventListener3): MaxAdRevenueListener =
        MaxAdRevenueListener { ad: MaxAd ->
            val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")

            adjustAdRevenue.setRevenue(ad.revenue, "USD");

            adjustAdRevenue.setAdRevenueNetwork(ad.networkName);
            adjustAdRevenue.setAdRevenueUnit(ad.adUnitId);
            // Adjust gets inlineType as the placement, the same value AdRevenueTracker gets next
            // to the screen.
            adjustAdRevenue.setAdRevenuePlacement(inlineType);
            // This second call overrides the unit set just above, replacing a null ad unit id with
            // "unknown".
            adjustAdRevenue.setAdRevenueUnit(ad.adUnitId ?: "unknown")
            Adjust.trackAdRevenue(adjustAdRevenue)

            // Get revenue in USD
            AdRevenueTracker.trackAdRevenue(placementName, ad.revenue, "USD", ad.adUnitId, ad.networkName ?: "unknown", inlineType, screen);

            // A throwing listener is swallowed so it cannot break revenue reporting inside the MAX
            // callback.
            try {
                // The listener gets only the show value and placementName, not the revenue amount
                // or the MAX ad.
                listener.onAdRevenuePaid(showValue, placementName)
            } catch (_: Throwable) {
            }
        }

    override fun showLoadedAd(
        adReady: IKSdkBaseLoadedAd,
        screen: String,
        scriptName: String,
        showAdListener: AdEventListener3
    ) {
        // The revenue listener is attached before the ready-to-show notification so revenue from
        // the shown ad is not missed.
        val showValue = AdScriptName.getShowValue(adReady.adPriority)
        (adReady.getLoadedAd() as MaxAdView?)?.setRevenueListener(
            createRevenueListener(screen, showValue, showAdListener)
        )
        log("showAdWithAdObject start show")
        // MaxInlineBannerLoadListener forwards clicks to the loaded ad's listener, so clicks on
        // the shown banner go to this BannerShowListener.
        adReady.setListener(
            BannerShowListener(
                showAdListener,
                showValue,
                this
            )
        )
        log("showAdWithAdObject start show $screen")
        // The MaxAdView travels inside adReady; only the show value and network name are passed
        // next to it.
        showAdListener.onAdReadyToShow(adReady, showValue, adNetworkName())
    }

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        dto: IKAdUnitDto,
        screen: String, adUnitName: String,
        loadStep: Int, preload: Boolean, callback: AdLoadCallback
    ) {
        val timeStart = System.currentTimeMillis()
        // A null ad unit id becomes an empty string, which is rejected below with ADS_ID_IS_EMPTY.
        val adId = (dto.adUnitId ?: "").trim()
        val adPriority = dto.adPriority ?: 0

        // Tracking comes before the context check, so a load that fails there is still counted as
        // started.
        AdEventTracker.trackLoadStart(this, timeStart, adPriority, adId, screen)

        // Without a current context the load fails at once with CONTEXT_NOT_VALID and no network
        // request is made.
        val context = AppContextHolder.context ?: run {
            val err = IKSdkErrorCode.CONTEXT_NOT_VALID
            callback.onAdLoadFail(adNetworkName(), IKAdError(err))
            log("loadCoreAd $err")
            return
        }

        // The empty-id check is inside the main block, so its failure is reported on the main
        // thread, unlike CONTEXT_NOT_VALID above.
        withContext(Dispatchers.Main) {
            if (adId.isEmpty()) {
                val err = IKSdkErrorCode.ADS_ID_IS_EMPTY
                callback.onAdLoadFail(adNetworkName(), IKAdError(err))
                log("loadCoreAd $err")
                // This ends only the withContext block; loadCoreAd then returns with nothing more
                // to do.
                return@withContext
            }

            log("loadCoreAd $adId adPriority=$adPriority")
            // onAdLoadStart is sent only after both checks pass, so failed loads never report a
            // start to the callback.
            callback.onAdLoadStart(adNetworkName())

            // An APS bid request is sent only when an earlier APS response exists; otherwise
            // adRequest stays null and only MAX loads.
            val apsAdResponse = MaxMediationState.apsAdResponse

            val adNetworkInfo =
                if (apsAdResponse != null) DTBAdNetworkInfo(ApsAdNetwork.MAX) else null

            val adRequest = if (adNetworkInfo != null) DTBAdRequest(
                context, adNetworkInfo
            )
            else null


            // The size is resolved before both requests so the APS slot and MAX view use the same
            // dimensions.
            val size = withContext(Dispatchers.IO) { resolveAdSize(context, adUnitName) }

            // The pair from resolveAdSize, pixels on the default path, becomes the APS size, with
            // adId as the slot id.
            val adSize = DTBAdSize(size.first, size.second, adId)

            adRequest?.setSizes(adSize)

            // ApsAdCallback only stores its result in MaxMediationState, so it affects later loads rather
            // than this one.
            adRequest?.loadAd(ApsAdCallback())

            val maxAdView = MaxAdView(adId, context)

            // The listener gets the view itself so onAdLoaded can wrap it into a loaded ad with
            // the unit's priority.
            maxAdView.setListener(
                MaxInlineBannerLoadListener(
                    listener = callback,
                    maxAdapter = this@MaxInlineBannerAdapter,
                    scope = scope,
                    startTimer = timeStart,
                    screen = screen,
                    desDto = dto,
                    adUnitName = adUnitName,
                    adView = maxAdView,
                )
            )

            log("loadCoreAd $adId trackLatency $timeStart")

            // The listener is set first, so the result cannot arrive without one; it comes later
            // through the listener, after loadCoreAd has returned.
            maxAdView.loadAd()

            log("loadCoreAd $adId max load $adPriority")
        }
    }

    /**
     * Every path falls back to the 320x250 default from toAdSize when the configured size is
     * missing, non-positive, unknown or throws.
     */
    suspend fun resolveAdSize(context: Context, adUnitName: String): Pair<Int, Int> {
        // A null from fetchAdSize, meaning no name, no detail or no size, reaches the outer elvis
        // and gives the default; for example "manual" with width 300 and height 0 also gives
        // dpToPx(320) by dpToPx(250).
        return fetchAdSize(adUnitName)?.let {
            try {
                // Matching is exact, so "adaptive" and "normal" get the same default as any
                // unknown type.
                when (it.adType) {
                    "adaptive" -> toAdSize(context)
                    "normal" -> toAdSize(context)
                    "manual" -> {
                        val width = it.width ?: 0
                        val height = it.height ?: 0

                        // Both dimensions must be positive; otherwise the whole default size is
                        // used.
                        if (width > 0 && height > 0) {
                            // After dpToPx both values hold pixels, which go to toAdSize unchanged
                            // because they are positive.
                            val widthDp = AppLovinSdkUtils.dpToPx(context, width)
                            val heightDp = AppLovinSdkUtils.dpToPx(context, height)
                            // This returns from resolveAdSize directly instead of yielding a value
                            // to the when.
                            return toAdSize(context, widthDp, heightDp)
                        } else {
                            toAdSize(context)
                        }
                    }

                    "manual_width" -> {
                        val width = it.width ?: 0

                        // Only exactly 0 takes the default here; a negative width goes on to the
                        // screen-width path, unlike the <= 0 checks elsewhere.
                        if (width == 0) {
                            toAdSize(context)
                        } else {
                            // If ScreenMetrics throws, runCatching yields null and the elvis gives
                            // the default size.
                            runCatching {
                                val widthPx = ScreenMetrics.getScreenWidth(context).first
                                // Only the screen width is used here; the configured width only
                                // decides whether this branch runs.
                                toAdSize(context, widthPx)
                            }.getOrNull() ?: toAdSize(context)
                        }
                    }

                    "manual_height" -> {
                        val height = it.height ?: 0

                        if (height <= 0) {
                            toAdSize(context)
                        } else {
                            runCatching {
                                // For example a height of 50 becomes dpToPx(50), paired with the
                                // width as ScreenMetrics returns it.
                                val widthPx = ScreenMetrics.getScreenWidth(context).first
                                // Height is converted from dp to px first, as in the manual
                                // branch.
                                toAdSize(context, widthPx, AppLovinSdkUtils.dpToPx(context, height))
                            }.getOrNull() ?: toAdSize(context)
                        }
                    }

                    else -> toAdSize(context)
                }
            } catch (e: Exception) {
                // This also covers the manual branch, whose dpToPx calls are not inside
                // runCatching.
                toAdSize(context)
            }
        } ?: toAdSize(context)
    }

    suspend fun fetchAdSize(adUnitName: String?): IKAdSizeDto? {
        // A null name skips the repository lookup and leads to the default size.
        if (adUnitName == null) return null
        // This suspends on the repository lookup; a missing detail or a detail without a size
        // returns null.
        val response = AdDataRepository.getProdWidgetDetail(adUnitName)
        return response?.adSize
    }

    /**
     * Non-positive arguments select the default: for example toAdSize(ctx) gives 320x250 dp
     * converted to pixels, while toAdSize(ctx, 1080) keeps 1080 as width.
     */
    fun toAdSize(context: Context, width: Int = 0, height: Int = 0): Pair<Int, Int> {
        // Each side defaults on its own, so a positive height with no width keeps the height and
        // takes the 320 dp width.
        val w = if (width <= 0) AppLovinSdkUtils.dpToPx(context, 320) else width
        val h = if (height <= 0) AppLovinSdkUtils.dpToPx(context, 250) else height

        return Pair(w.toInt(), h.toInt())
    }

}
