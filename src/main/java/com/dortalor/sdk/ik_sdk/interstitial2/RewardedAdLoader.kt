/*
 * Loads FairBid rewarded ads through the shared RewardAdSource base. loadAd hands straight to the
 * base loader when FairBidInitializer.bypass is set, and otherwise waits for network
 * initialization in a supervised coroutine first. loadCoreAd records the load start and then
 * rejects the request through the callback if the network is not initialized, the unit id is
 * blank, or awaitCacheReady returns true. Otherwise it registers a RewardedAdListener that shares
 * holders for the request and the loaded ad, records the unit in cachedUnits, runs a main-thread
 * check and starts the request timeout.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import com.fyber.fairbid.ads.Rewarded
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.dortalor.sdk.ik_sdk.loader.AdLoadTracker
import com.dortalor.sdk.ik_sdk.reward.RewardAdSource

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RewardedAdLoader : RewardAdSource(AdNetwork.AD_FAIR_BID) {
    /**
     * Holds one entry per trimmed unit id, with the unit's priority (0 when null) and 0L.
     * RewardedShowTask sorts and scans this list.
     */
    internal val cachedUnits = ArrayList<IKCustomEventData>()

    override fun loadAd(
        coroutineScope: CoroutineScope,
        adsDto: IKAdapterDto?,
        adLoadListener: AdLoadListener?
    ) {
        // With bypass set, the base loader runs at once without waiting for initialization.
        if (FairBidInitializer.bypass) {
            super.loadAd(coroutineScope, adsDto, adLoadListener)
            return
        }

        coroutineScope.launchWithSupervisorJob {
            // Wait for network initialization before delegating to the base loader.
            FairBidInitializer.instance.awaitInitialized()
            super.loadAd(coroutineScope, adsDto, adLoadListener)
        }
    }

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        unit: IKAdUnitDto,
        placementId: String,
        adNetworkName: String,
        loadCur: Int,
        reload: Boolean,
        adLoadCallback: AdLoadCallback,
    ) {
        log("loadCoreAd pre start")

        val startTime = System.currentTimeMillis()
        // Null becomes "" and whitespace is trimmed, so " abc " becomes "abc" and an all-space id
        // fails the blank check below.
        val unitId = unit.adUnitId?.trim().orEmpty()
        val priority = unit.adPriority ?: 0

        AdLoadTracker.trackLoadStart(this, startTime, priority, unitId, placementId)

        // A false result stops the load before any listener is registered.
        val initialized = FairBidInitializer.instance.awaitInitialized()
        if (!initialized) {
            val err = IKSdkErrorCode.NETWORK_NOT_INITIALIZED
            adLoadCallback.onLoadFailed(currentPlacementKey(), IKAdError(err))
            log("loadCoreAd ${err.message}")
            return
        }

        if (unitId.isBlank()) {
            val err = IKSdkErrorCode.UNIT_AD_NOT_VALID
            adLoadCallback.onLoadFailed(currentPlacementKey(), IKAdError(err))
            log("loadCoreAd unit empty")
            return
        }

        // When awaitCacheReady returns true, the request ends with READY_CURRENT_AD and no new
        // load starts.
        if (awaitCacheReady(unit.adPriority ?: 0, unit.cacheSize ?: 0, 8)) {
            val err = IKSdkErrorCode.READY_CURRENT_AD
            adLoadCallback.onLoadFailed(currentPlacementKey(), IKAdError(err))
            log("loadCoreAd an ad ready")
            return
        }

        log("loadCoreAd start")

        // These Ref holders are shared with the listener so its callbacks can reach the same
        // request and loaded-ad slot. The request element is nullable, which is why the timeout
        // start below uses a safe call.
        val adLoadRequestRef = Ref.ObjectRef<AdLoadRequest?>()
        adLoadRequestRef.element = AdLoadRequest(currentPlacementKey(), unit, adLoadCallback)

        val loadedAdHolder = Ref.ObjectRef<IKSdkBaseLoadedAd?>()
        val rewardedListener = RewardedAdListener(
            this,
            loadedAdHolder,
            loadCur,
            unit,
            adLoadRequestRef,
            scope = scope,
            placementId
        )
        // The FairBid Rewarded API keeps a single listener for all rewarded placements, so each
        // load replaces the previous one.
        Rewarded.setRewardedListener(rewardedListener)

        runCatching {
            // The unit is added only if its id is not already listed, so repeated loads add no
            // duplicates. Any exception here is swallowed by runCatching.
            if (cachedUnits.none { it.unitValue == unitId }) {
                cachedUnits += IKCustomEventData(unit.adPriority ?: 0, unitId, 0L)
            }
        }

        // This suspends until the check finishes on the main thread, so the timeout starts only
        // afterwards.
        withContext(Dispatchers.Main) {
            MainThreadAdCheck(unitId).invoke(this)
        }

        adLoadRequestRef.element?.startTimeout(this, placementId)
    }
}
