/*
 * Loads AdMob app-open ads, reports their paid revenue and starts their display. loadCoreAd
 * validates the request and then builds an AppOpenLoadCallback that shares the request and
 * loaded-ad refs. It runs the load coroutine on the main thread and finally starts the timeout.
 * showAd picks an activity and launches AppOpenShowJob on the main thread, so it returns before
 * the ad appears.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.ads5.OpenAdBase
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.dortalor.sdk.ik_sdk.loader.BaseAdLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import android.app.Activity
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.events.AdEventTracker as EventTracker

/**
 * App open ad loader for AdMob, plus the revenue listener used when these ads are shown.
 */
public class AdMobAppOpenLoader : OpenAdBase(adNetwork = AdNetwork.AD_MOB) {
    /**
     * Each rejected request reports through callback.onLoadFail and returns early, before any ref
     * is filled or the timeout is started.
     */
    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        unitAd: IKAdUnitDto,
        placement: String,
        unitName: String,
        priority: Int,
        showLoading: Boolean,
        callback: AdLoadCallback
    ) {
        logMessage("loadCoreAd pre start")
        // The start time taken here is shared by the tracked load start and the load coroutine, so
        // both measure from the same moment.
        val time = System.currentTimeMillis()
        // A missing unit id becomes an empty string and is then rejected by the blank check.
        val fetchUnit = unitAd.adUnitId?.trim() ?: ""
        // Load start is tracked before any validation, so early failures below still follow a
        // recorded start.
        BaseAdLoader.trackLoadStart(this, time, unitAd.adPriority ?: 0, fetchUnit, placement)
        val context = AppContextHolder.context
        if (context == null) {
            val error = IKSdkErrorCode.CONTEXT_NOT_VALID
            callback.onLoadFail(adNetwork, IKAdError(error))
            logMessage("loadCoreAd $error")
            return
        }
        if (fetchUnit.isBlank()) {
            callback.onLoadFail(adNetwork, IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            logMessage("loadCoreAd unit empty")
            return
        }
        // Skips loading when a ready ad already fills the cache for this priority; this is
        // reported as a load failure with READY_CURRENT_AD.
        if (isAdReady(unitAd.adPriority ?: 0, unitAd.cacheSize ?: 0, 4)) {
            callback.onLoadFail(adNetwork, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            logMessage("loadCoreAd an ad ready")
            return
        }
        logMessage("loadCoreAd start")
        // The request sits in a shared ref so the load callback can report once and then null it,
        // and the timeout below only acts while it is still set.
        val callbackRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        callbackRef.element = AdLoadRequest(adNetwork, unitAd, callback)
        val adDataRef = Ref.ObjectRef<Any?>()
        // The callback holds the same callbackRef that the timeout step reads below, plus its own
        // adDataRef for the loaded ad.
        val loadCallbackListener = AppOpenLoadCallback(
            loader = this,
            callbackRef,
            placement,
            context = context,
            adDataRef,
            priority,
            unitAd,
            scope,
        )
        // One default AdRequest is built per load, before the switch to the main thread.
        val adRequest: AdRequest = AdRequest.Builder().build()
        // The AdMob load is started on the main thread.
        withContext(Dispatchers.Main){
            // appOpenLoadCoroutine returns a block that is invoked at once with the withContext
            // scope; the unit's priority is passed as attemptCount and the placement as
            // adUnitName.
            appOpenLoadCoroutine(
                startMs = time,
                attemptCount = unitAd.adPriority ?: 0,
                adUnitId = fetchUnit,
                adUnitName = placement,
                context = context,
                adRequest = adRequest,
                loadCallback = loadCallbackListener,
            )(this)
        }
        // The timeout starts only after the load call returns, and is skipped if a callback has
        // already cleared the ref.
        (callbackRef.element as AdLoadRequest?)?.startTimeout(this, placement)
    }


    /**
     * Builds a paid event listener that sends each revenue value both to the internal tracker and
     * to Adjust.
     */
    fun createPaidEventListener(ad: AppOpenAd?, placement: String): OnPaidEventListener {
        // The loader's placement is read when each paid event fires, while the placement argument
        // is captured when the listener is built; both go to the tracker.
        return OnPaidEventListener { adValue ->
            val data = this
            val placement1: String = data.placement
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            // valueMicros is in millionths of the currency, e.g. 1500000 micros becomes 1.5.
            adjustAdRevenue.setRevenue((adValue.valueMicros / 1000000.0), adValue.currencyCode)
            // A null ad sends "unknown" as both the unit id and the adapter class name.
            AdRevenueTracker.trackAdRevenue(
                placement1,
                (adValue.valueMicros / 1000000.0),
                adValue.currencyCode,
                ad?.adUnitId ?: "unknown",
                ad?.responseInfo?.mediationAdapterClassName ?: "unknown",
                this.adFormat,
                placement
            )
            // Adjust gets the ad format as its placement, not either placement string.
            adjustAdRevenue.setAdRevenuePlacement(this.adFormat)
            adjustAdRevenue.setAdRevenueUnit(ad?.adUnitId ?: "unknown")
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
    }

    /**
     * Shows an already loaded ad; when the activity is null, the tracked current activity is used
     * instead.
     */
    override fun showAd(tracker: EventTracker, screen: String, activity: Activity?) {
        val showActivity = activity ?: ActivityTracker.currentActivity() ?: run {
            // With no activity at all, the show fails at once with CONTEXT_NOT_VALID and no job is
            // launched.
            tracker.trackShowFailed(adNetworkName, screen, "", IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        // The show runs as a job on the main thread in the loader's scope, so showAd returns
        // before AppOpenShowJob does anything.
        scope.launch(Dispatchers.Main) { AppOpenShowJob(this@AdMobAppOpenLoader, tracker, screen, showActivity).run() }
    }
}
