/*
 * Adapts MAX banners to the BannerAdapter flow. loadAd goes straight to the base load once
 * MaxSdkState is initialized and otherwise launches LoadBlock, which waits and calls loadAd again.
 * loadCoreAd checks the application context and then runs PurchaseCache, built from the load
 * inputs, under Dispatchers.Default. Showing launches ShowBlock on the main dispatcher;
 * showAdWithAdObject attaches a revenue listener and a BannerShowListener to the loaded banner and
 * passes it on through onAdReady. Each impression's revenue is sent to Adjust and
 * AdRevenueTracker, then reported to the show listener as an impression.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAdView
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.banner.BannerAdapter
import com.dortalor.sdk.ik_sdk.context.ContextProvider
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.sdk.ik_sdk.listener.LoadAdCommonCallback
import com.dortalor.sdk.ik_sdk.listener.LoadAdListener
import com.dortalor.sdk.ik_sdk.listener.ShowAdListener
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MaxBannerAdapter : BannerAdapter(AdNetwork.AD_MAX) {
    override fun loadAd(
        coroutineScope: CoroutineScope,
        apdInfo: IKAdapterDto?,
        listener: LoadAdListener?
    ) {
        // Once the MAX SDK is initialized the base loading path is used; before that LoadBlock
        // runs in a supervisor job, so its failure does not cancel the caller's scope.
        if (MaxSdkState.isInitialized) {
            // super.loadAd returns Unit; returning here keeps the deferred path below from running
            // as well.
            return super.loadAd(coroutineScope, apdInfo, listener)
        }
        // LoadBlock gets this adapter and the caller's scope, so after its wait it calls back into
        // this loadAd.
        coroutineScope.launchWithSupervisorJob(
            block = LoadBlock(this, coroutineScope, apdInfo, listener)
        )
    }

    override fun showAd(
        coroutineScope: CoroutineScope,
        screen: String,
        scriptName: String,
        showAdListener: ShowAdListener
    ) {
        // Showing runs on the main dispatcher because the MAX ad views are UI objects.
        coroutineScope.launchWithSupervisorJob(
            Dispatchers.Main,
            ShowBlock(
                this, screen, scriptName, showAdListener
            )
        )
    }

    override fun showAdWithAdObject(
        adReady: IKSdkBaseLoadedAd,
        screen: String,
        scriptName: String,
        showAdListener: ShowAdListener
    ) {
        // The show value depends on the ad's priority and is passed both to the revenue listener
        // and to onAdReady, so impressions and readiness report the same value.
        val showValue = AdScriptName.getShowValue(adReady.adPriority)
        // The cast is to a nullable type, so a null ad object skips the revenue listener but still
        // reaches onAdReady.
        val mBannerAd = adReady.loadedAd as MaxAdView?
        mBannerAd?.setRevenueListener(
            createRevenueListener(screen, showValue, showAdListener)
        )
        log("showAdWithAdObject start show")

        // Events routed through adReady.listener now go to a BannerShowListener that carries the
        // same showValue.
        adReady.listener = BannerShowListener(showAdListener, showValue, this)
        log("showAdWithAdObject start show ${screen}")
        // For a banner, "show" only hands the loaded view to the listener through onAdReady;
        // attaching it to the screen is left to that listener.
        showAdListener.onAdReady(adReady, showValue, getAdSize())
    }

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        adInfo: IKAdUnitDto,
        apdName: String,
        screen: String,
        flagSetting: Int,
        isDirectCall: Boolean,
        loadAdCommonCallback: LoadAdCommonCallback
    ) {
        val startTime = System.currentTimeMillis()
        // A missing unit id becomes an empty string rather than null; priority defaults to 0.
        val unitId = adInfo.adUnitId?.trim() ?: ""
        val adPriority = adInfo.adPriority ?: 0
        // update log
        logLoadStart(startTime, adPriority, unitId, apdName)

        // The context is fetched before anything is loaded, so without it no PurchaseCache is
        // built.
        val appContext = ContextProvider.getApp()
        // Without an application context no MAX ad can be created, so the load fails at once with
        // CONTEXT_NOT_VALID.
        if (appContext == null) {
            loadAdCommonCallback.onAdLoadFail(
                getAdSize(), IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID)
            )
            log("loadCoreAd ${IKSdkErrorCode.CONTEXT_NOT_VALID}")
            return
        }

        // PurchaseCache is passed as a coroutine context element and the remaining load work runs
        // on the default dispatcher.
        withContext(
            Dispatchers.Default,
            PurchaseCache(
                adapter = this,
                unitId = unitId,
                callbackDto = loadAdCommonCallback,
                enableLog = isDirectCall,
                apdInfo = adInfo,
                appContext = appContext,
                startTime = startTime,
                adPriority = adPriority,
                apdName = apdName,
                flagSetting = flagSetting,
                coroutineScope = scope
            )
        )
    }

    /** Loads one backup unit; [listener] hears whether a banner came. */
    suspend fun fetchAd(scope: CoroutineScope, adUnitId: String, adUnitDto: IKAdUnitDto, layoutId: String?, listener: LoadAdListener) {
        // Whatever makes loadAdUnit return false, the listener hears NO_AD_FROM_SERVER.
        val loaded = loadAdUnit(scope, adUnitId, adUnitDto, adUnitDto.adPriority ?: 0, true)
        if (loaded) listener.onAdLoaded() else listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
    }

    fun createRevenueListener(
        screen: String,
        scriptName: String,
        adsListener: ShowAdListener
    ): MaxAdRevenueListener {
        // Each call builds a new listener bound to this show's screen, show value and
        // ShowAdListener.
        return MaxAdRevenueListener { ad ->
            reportAdRevenue(ad, screen, scriptName, adsListener)
        }
    }

    private fun reportAdRevenue(
        ad: MaxAd,
        screen: String,
        scriptName: String,
        adsListener: ShowAdListener
    ) {
        val amount = ad.revenue
        // The inline banner adapter uses the same source name for its Adjust records.
        val adjustName = "applovin_max_sdk"
        val adjustAdRevenue = AdjustAdRevenue(adjustName)
        adjustAdRevenue.setRevenue(amount, "USD")
        adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
        adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
        // placement is the adapter's property; the screen goes only to AdRevenueTracker.
        adjustAdRevenue.setAdRevenuePlacement(placement)
        // This second unit call replaces the value set above, giving "unknown" when the unit id is
        // null.
        adjustAdRevenue.setAdRevenueUnit(ad.adUnitId ?: "unknown")
        // Revenue is sent to Adjust first and then to RevenueTracker, both in USD.
        Adjust.trackAdRevenue(adjustAdRevenue)

        // adTypeName is the first argument here, and a null network name is sent as "unknown",
        // while Adjust got the raw value.
        AdRevenueTracker.trackAdRevenue(
            adTypeName,
            ad.revenue,
            "USD",
            ad.adUnitId,
            ad.networkName ?: "unknown",
            placement,
            screen
        )

        // A failing impression callback is swallowed so that it cannot break revenue reporting
        // inside the MAX callback.
        kotlin.runCatching {
            adsListener.onAdImpression(scriptName, adTypeName)
        }
    }
}
