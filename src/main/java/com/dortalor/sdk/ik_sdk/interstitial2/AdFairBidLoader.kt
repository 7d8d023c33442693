/*
 * Loads FairBid interstitials. A load passes the init, unit and ready checks, then sets a fresh
 * FairBid listener that holds a shared request, records the placement in pending and asks FairBid
 * for it on the main thread. The listener answers the request when FairBid reports availability,
 * and showAd hands over to ShowAdCoroutine on the main thread.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import android.app.Activity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.ads4.InterstitialAdBase
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.fyber.fairbid.ads.Interstitial
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import com.dortalor.sdk.ik_sdk.events.AdEventTracker as EventTracker

/**
 * The FairBid interstitial loader: requests FairBid interstitial placements once FairBid has
 * started, keeps each requested placement as a pending event and shows the best available one
 * through [ShowAdCoroutine].
 */
internal class AdFairBidLoader : InterstitialAdBase(AdNetwork.AD_FAIR_BID) {

    /** The placements requested so far, each once; the show picks the available ones. */
    val pending = ArrayList<IKCustomEventData>()

    /** The first usable ad of [list]. */
    suspend fun loadAd(list: MutableList<IKSdkBaseLoadedAd>, lock: Mutex) = awaitLoadedAd(list, lock)

    suspend fun addLoadedAd(ad: IKSdkBaseLoadedAd) = storeLoadedAd(ad)

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        adUnit: IKAdUnitDto,
        scriptName: String,
        screen: String,
        priority: Int,
        isPreload: Boolean,
        callback: AdLoadCallback,
    ) {
        // Trimmed, so an id of " abc " loads as "abc"; a null id becomes empty and fails the blank
        // check.
        val unitId = adUnit.adUnitId?.trim().orEmpty()
        // Tracked before any check, so a load that fails a check still has a start event.
        AdEventTracker.trackLoadStart(this, System.currentTimeMillis(), adUnit.adPriority ?: 0, unitId, scriptName)
        // Waits up to 10 s for FairBidInitializer; if the wait runs out, the load fails as not
        // initialized.
        if (!FairBidInitializer.instance.awaitInitialized()) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.NETWORK_NOT_INITIALIZED))
            return
        }
        if (unitId.isBlank()) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            return
        }
        // When checkReady reports true for this priority and cache size, the load stops with
        // READY_CURRENT_AD and no request goes out.
        if (checkReady(adUnit.adPriority ?: 0, adUnit.cacheSize ?: 0, 8)) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            return
        }
        // The Ref is shared with the listener, which clears it after the first availability
        // answer.
        val request = Ref.ObjectRef<AdLoadRequest?>().apply { element = AdLoadRequest(adNetwork, adUnit, callback) }
        // FairBid keeps one interstitial listener, so each load replaces the one of the load before.
        Interstitial.setInterstitialListener(FairBidInterstitialListener(this, Ref.ObjectRef(), priority, adUnit, request, scope, scriptName))
        // Deduplicated by unit value, so repeat loads of one placement keep a single pending entry
        // with its first priority.
        if (pending.none { it.unitValue == unitId }) pending += IKCustomEventData(adUnit.adPriority ?: 0, unitId, 0L)
        // The request goes out on the main thread; a placement that FairBid already reports
        // available is not requested again.
        withContext(Dispatchers.Main) {
            if (!Interstitial.isAvailable(unitId)) Interstitial.request(unitId)
        }
        // The timeout starts only if no answer has cleared the request by this point.
        request.element?.startTimeout(this, scriptName)
    }

    override fun showAd(activity: Activity, screen: String, tracker: EventTracker) {
        // Launched on the loader's own scope, not the caller's; the script value comes from
        // getShowValue called with no arguments.
        scope.launch(Dispatchers.Main) { ShowAdCoroutine(this@AdFairBidLoader, tracker, screen, AdScriptName.getShowValue(), activity).run() }
    }
}
