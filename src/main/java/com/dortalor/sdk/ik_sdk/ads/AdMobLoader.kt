/*
 * Loads AdMob interstitial units and starts their display. loadCoreAd tracks the start and rejects
 * a request without a context, with a blank unit id or with a ready ad. Otherwise it gives
 * InterstitialLoadListener the shared request and loaded-ad refs and runs InterstitialLoadJob on
 * the main thread before starting the timeout. showAd launches ShowInterstitialContinuation on the
 * main thread, and the paid listener reports revenue.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.app.Activity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.ads4.InterstitialAdBase
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The AdMob interstitial loader: loads interstitial units and shows the best loaded one. */
internal class AdMobLoader : InterstitialAdBase(AdNetwork.AD_MOB) {

    /**
     * Passes the showing flag straight to AdConfigLoader; nothing is stored in this loader.
     */
    fun setAdShowing(showing: Boolean) = com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader.setAdShowing(showing)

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
        val adUnitId = adUnit.adUnitId?.trim().orEmpty()
        val adPriority = adUnit.adPriority ?: 0
        // The start is tracked before validation, so requests rejected below are tracked as
        // started too.
        com.dortalor.sdk.ik_sdk.loader.AdEventTracker.trackLoadStart(this, startTime, adPriority, adUnitId, scriptName)
        val context = AppContextHolder.context
        if (context == null) {
            callback.onAdFailedToLoad(network, IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            logMessage("loadCoreAd ${IKSdkErrorCode.CONTEXT_NOT_VALID}")
            return
        }
        if (adUnitId.isBlank()) {
            callback.onAdFailedToLoad(network, IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            logMessage("loadCoreAd unit empty")
            return
        }
        // A ready ad for this priority and cache size ends the request with READY_CURRENT_AD.
        if (checkReady(adPriority, adUnit.cacheSize ?: 0, 8)) {
            callback.onAdFailedToLoad(network, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            logMessage("loadCoreAd an ad ready")
            return
        }
        logMessage("loadCoreAd start")
        val request = AdLoadRequest(network, adUnit, callback)
        val requestRef = Ref.ObjectRef<AdLoadRequest>().apply { element = request }
        val loadedRef = Ref.ObjectRef<IKSdkBaseLoadedAd>()
        val listener = InterstitialLoadListener(this, requestRef, scriptName, context, loadedRef, adPriority, adUnit, scope)
        // withContext waits for the load job on the main thread, so the timeout below starts only
        // after the load has been issued.
        withContext(Dispatchers.Main) {
            InterstitialLoadJob(this@AdMobLoader, startTime, adPriority, adUnitId, scriptName, context,
                AdRequest.Builder().build(), listener).run()
        }
        request.startTimeout(this, scriptName)
    }

    /**
     * Returns at once; the show runs later on the main thread in the loader's scope.
     */
    override fun showAd(activity: Activity, screen: String, tracker: AdEventTracker) {
        scope.launch(Dispatchers.Main) {
            // The screen is passed twice to the continuation, which then runs in the launched
            // coroutine's scope.
            ShowInterstitialContinuation(this@AdMobLoader, tracker, screen, screen, activity).run(this)
        }
    }

    /** Reports each paid impression to the SDK tracker and to Adjust. */
    fun createPaidEventListener(ad: InterstitialAd?, placement: String): OnPaidEventListener =
        OnPaidEventListener { adValue ->
            val revenue = adValue.valueMicros / 1_000_000.0
            // For example, valueMicros 750_000 gives 0.75 in the reported currency.
            val adRevenue = AdjustAdRevenue("admob_sdk")
            adRevenue.setRevenue(revenue, adValue.currencyCode)
            // The SDK tracker gets the unit id and adapter class name as they are, possibly null,
            // while Adjust below falls back to "unknown".
            AdRevenueTracker.trackAdRevenue(tag, revenue, adValue.currencyCode, ad?.adUnitId,
                ad?.responseInfo?.mediationAdapterClassName, adPlacement, placement)
            adRevenue.setAdRevenuePlacement(adPlacement)
            adRevenue.setAdRevenueUnit(ad?.adUnitId ?: "unknown")
            Adjust.trackAdRevenue(adRevenue)
        }
}
