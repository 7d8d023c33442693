/*
 * Connects the AdMob network to the shared display-ad flow. Loading goes through the companion's
 * loadCoreAd, which records a pre-start event, checks for an application context and hands the
 * real work to AdMobNativeLoadCoroutine. Showing has two paths: showAd launches
 * ShowWidgetAdCoroutine for an ad already inside a widget view, and showAdAsync launches
 * ShowCachedAdCoroutine, which calls back into the loadAd overload that takes a loaded ad. That
 * overload attaches a paid-event listener and an AdReadyListener before reporting the ad ready, so
 * revenue and later ad events flow through this adapter.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.sdk.ik_sdk.adflow.AdNetworkDisplayAd
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

class AdMobAdNetwork : AdNetworkDisplayAd(AdNetwork.AD_MOB) {

    companion object {
        /**
         * Used by the instance loadAd. When no application context is held, it fails at once
         * through loadAdCallback with CONTEXT_NOT_VALID and launches no coroutine.
         */
        fun loadCoreAd(
            thisAdapter: AdMobAdNetwork,
            scope: CoroutineScope,
            dto: IKAdUnitDto,
            screen: String,
            ignoreSpIds: Int,
            ignoreSpecialRules: Boolean,
            loadAdCallback: AdLoadCallback,
        ) {
            val tag = thisAdapter
            tag.log("loadCoreAd pre start")
            val startTime = System.currentTimeMillis()
            // A null unit id becomes an empty string and surrounding whitespace is trimmed, so "
            // abc " is tracked and loaded as "abc". A missing priority counts as 0.
            val adUnitId = (dto.adUnitId ?: "").trim()
            val prio = dto.adPriority ?: 0
            // The pre-start event is recorded before the context check, so it is logged even when
            // the load then fails.
            AdEventTracker.trackLoadPreStart(tag, startTime, prio, adUnitId, screen)
            val context = AppContextHolder.context
            if (context == null) {
                val err = IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID)
                loadAdCallback.onLoadFailed(tag.getKey(), err)
                tag.log("loadCoreAd ${IKSdkErrorCode.CONTEXT_NOT_VALID}")
                return
            }
            // The load runs on the IO dispatcher inside a supervisor job, using the context
            // captured above, and the same scope is passed on to the coroutine.
            scope.launchWithSupervisorJob(Dispatchers.IO) {
                AdMobNativeLoadCoroutine(
                    adUnitId = adUnitId,
                    loadAdCallback = loadAdCallback,
                    thisAdapter = thisAdapter,
                    ignoreSpecialRules = ignoreSpecialRules,
                    dto = dto,
                    context = context,
                    startTime = startTime,
                    prio = prio,
                    screen = screen,
                    ignoreSpIds = ignoreSpIds,
                    scope = scope,
                ).run()
            }
        }
    }

    override suspend fun loadAd(
        scope: CoroutineScope,
        dto: IKAdUnitDto,
        screen: String,
        adContainer: String?,
        ignoreSpIds: Int,
        ignoreSpecialRules: Boolean,
        loadAdCallback: AdLoadCallback,
    ) {
        loadCoreAd(this, scope, dto, screen, ignoreSpIds, ignoreSpecialRules, loadAdCallback)
    }

    override fun showAd(
        coroutineScope: CoroutineScope,
        screen: String,
        scriptName: String,
        adObject: IkmDisplayWidgetAdView,
        showAdListener: AdEventListener3,
    ) {
        // A widget with no wrapped ad object is rejected at once with NOT_VALID_ADS_TO_SHOW, and
        // nothing is launched.
        if (adObject.adObject == null) {
            showAdListener.onAdFailed(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
                scriptName,
                adNetwork,
            )
            return
        }
        coroutineScope.launchWithSupervisorJob {
            ShowWidgetAdCoroutine(
                this@AdMobAdNetwork,
                adObject,
                showAdListener,
                scriptName,
                screen,
            ).run()
        }
    }

    override fun showAdAsync(
        coroutineScope: CoroutineScope,
        screen: String,
        scriptName: String,
        showAdListener: AdEventListener3,
    ) {
        coroutineScope.launchWithSupervisorJob(Dispatchers.Main) {
            ShowCachedAdCoroutine(
                this@AdMobAdNetwork,
                scriptName,
                screen,
                showAdListener,
            ).run()
        }
    }

    /**
     * Despite its name, this overload prepares an already loaded ad for showing. It reports the ad
     * through onAdReady with a placement derived from the ad's priority and with the adapter key.
     */
    override fun loadAd(
        adReady: IKSdkBaseLoadedAd,
        scriptName: String,
        screen: String,
        showAdListener: AdEventListener3,
    ) {
        val placement = AdScriptName.getShowValue(adReady.adPriority)
        // Only a NativeAd gets a revenue listener, and other loaded objects pass through without
        // one. A missing unit id is recorded as "unknown".
        val loadedAd = adReady.loadedAd as? NativeAd
        if (loadedAd != null) {
            loadedAd.setOnPaidEventListener(
                createPaidEventListener(
                    loadedAd,
                    adReady.unitId ?: "unknown",
                    screen,
                ),
            )
        }
        log("showAdWithAdObject start show")
        // The listener is installed before onAdReady, so events from the ad can reach
        // showAdListener as soon as the ad is handed out.
        adReady.listener = AdReadyListener(showAdListener, placement, this)
        log("showAdWithAdObject start show $screen")
        showAdListener.onAdReady(
            adReady,
            placement,
            getKey(),
        )
    }

    /**
     * Each paid event is reported twice, to AdRevenueTracker and to Adjust, with the value
     * converted from micros: 1_500_000 micros becomes 1.5 in the event's currency code.
     */
    fun createPaidEventListener(
        ad: NativeAd?,
        adUnitId: String,
        screen: String,
    ): OnPaidEventListener =
        OnPaidEventListener { adValue ->
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                adValue.valueMicros.toDouble() / 1_000_000.0,
                adValue.currencyCode,
            )
            // The mediation adapter class name is read from the ad's response info and falls back
            // to "unknown" when the ad or its info is null.
            AdRevenueTracker.trackAdRevenue(
                adNetwork,
                adValue.valueMicros.toDouble() / 1_000_000.0,
                adValue.currencyCode,
                adUnitId,
                ad?.responseInfo?.mediationAdapterClassName ?: "unknown",
                adType,
                screen,
            )
            // The Adjust placement is set to the ad type, not the screen, and the unit is the id
            // given when the listener was created.
            adjustAdRevenue.setAdRevenuePlacement(adType)
            adjustAdRevenue.setAdRevenueUnit(adUnitId)
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
}
