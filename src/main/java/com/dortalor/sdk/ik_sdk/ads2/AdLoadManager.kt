/*
 * Loads Google Ad Manager app-open ads and starts their show. loadCoreAd rejects a missing
 * context, a blank unit id or an already-ready ad through the callback. Otherwise it shares a new
 * AdLoadRequest through a Ref with AppOpenLoadCallback, runs AppOpenLoadAction on the main
 * dispatcher and then starts the request timeout. The paid listener sends each revenue value to
 * both the SDK tracker and Adjust.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.app.Activity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.ads5.OpenAdBase
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The Google Ad Manager app-open loader. */
internal class AdLoadManager : OpenAdBase(AdNetwork.AD_MANAGER) {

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
        // The id is trimmed and a null becomes empty, so null or whitespace-only ids are rejected
        // as UNIT_AD_NOT_VALID.
        val unitId = adUnit.adUnitId?.trim().orEmpty()
        val adPriority = adUnit.adPriority ?: 0
        val context = AppContextHolder.context
        if (context == null) {
            callback.onAdFailedToLoad(network, IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            showLog("loadCoreAd ${IKSdkErrorCode.CONTEXT_NOT_VALID}")
            return
        }
        if (unitId.isBlank()) {
            callback.onAdFailedToLoad(network, IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            showLog("loadCoreAd unit empty")
            return
        }
        // There is no forced-load bypass here: a true readiness check, given 4 as its third
        // argument, ends the load with READY_CURRENT_AD.
        if (checkReady(adPriority, adUnit.cacheSize ?: 0, 4)) {
            callback.onAdFailedToLoad(network, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            showLog("loadCoreAd an ad ready")
            return
        }
        showLog("loadCoreAd start")
        val request = AdLoadRequest(network, adUnit, callback)
        // AppOpenLoadCallback receives the request through this Ref, together with the empty
        // resultRef beside it.
        val requestRef = Ref.ObjectRef<AdLoadRequest?>().apply { element = request }
        val resultRef = Ref.ObjectRef<IKSdkBaseLoadedAd?>()
        val loadCallback = AppOpenLoadCallback(this, requestRef, scriptName, context, resultRef, adPriority, adUnit, scope)
        // withContext suspends until the main-thread block returns, so the timeout below starts
        // only after the load call has been made.
        withContext(Dispatchers.Main) {
            AppOpenLoadAction(this@AdLoadManager, startTime, adPriority, unitId, scriptName, context,
                AdRequest.Builder().build(), loadCallback).load()
        }
        request.startTimeout(this, scriptName)
    }

    override fun showAd(tracker: AdEventTracker, screen: String, activity: Activity?) {
        // The given activity is preferred, then the tracked current one. With neither, the show
        // fails as CONTEXT_NOT_VALID with an empty priority string and nothing is launched.
        val showActivity = activity ?: ActivityTracker.currentActivity() ?: run {
            tracker.trackShowFailed(adNetworkName, screen, "", IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        scope.launch(Dispatchers.Main) { AppOpenShowAction(this@AdLoadManager, tracker, screen, showActivity).run() }
    }

    /** Reports each paid impression to the SDK tracker and to Adjust. */
    fun createPaidEventListener(ad: AppOpenAd?, placement: String): OnPaidEventListener =
        OnPaidEventListener { adValue ->
            val revenue = adValue.valueMicros / 1_000_000.0
            // The revenue above is valueMicros divided by one million; for example, 2_500_000
            // micros becomes 2.5 in the ad's currency code, and the same value goes to Adjust and
            // to the SDK tracker.
            val adRevenue = AdjustAdRevenue("admob_sdk")
            adRevenue.setRevenue(revenue, adValue.currencyCode)
            AdRevenueTracker.trackAdRevenue(tag, revenue, adValue.currencyCode, ad?.adUnitId,
                ad?.responseInfo?.mediationAdapterClassName, adPlacement, placement)
            adRevenue.setAdRevenuePlacement(adPlacement)
            // Without an ad, Adjust gets the unit "unknown" while the SDK tracker gets a null unit
            // id.
            adRevenue.setAdRevenueUnit(ad?.adUnitId ?: "unknown")
            Adjust.trackAdRevenue(adRevenue)
        }
}
