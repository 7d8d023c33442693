/*
 * Loads AdMob rewarded ads and reports their paid revenue. loadCoreAd tracks the attempt and
 * rejects a request without a context, with a blank unit or with a ready ad. Otherwise it hands
 * RewardedAdLoadCallbackImpl the shared request and loaded-ad refs and runs RewardedAdLoader on
 * the main thread. The timeout starts only after that block returns, and createPaidListener turns
 * each paid event into tracker and Adjust revenue.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.dortalor.sdk.ik_sdk.reward.RewardAdSource
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Binds the rewarded source to the AD_MOB network, the value passed as network on every failure
 * below.
 */
internal class AdMobRewardedLoader : RewardAdSource(AdNetwork.AD_MOB) {

    /**
     * Loads one AdMob rewarded ad, failing through the callback (never by throwing) when there is
     * no context, the unit id is blank, or an ad is already ready.
     */
    override suspend fun loadCoreAd(
        scope:CoroutineScope,
        adUnit: IKAdUnitDto,
        screen: String,
        tag: String,
        adType: Int,
        isLoadOnly:Boolean,
        callback:AdLoadCallback
    ) {
        logMessage("loadCoreAd pre start")

        // One timestamp serves both the tracked attempt and the loader, so both measure from the
        // same start.
        val loadingTime = System.currentTimeMillis()
        // A null id becomes an empty string, which the blank check then rejects as
        // UNIT_AD_NOT_VALID.
        val desiredAdId = adUnit.adUnitId?.trim() ?: ""
        val desiredAdPriority = adUnit.adPriority ?: 0

        // The load attempt is tracked before any validation, so rejected requests are counted too.
        AdEventTracker.trackLoad(this,loadingTime, desiredAdPriority, desiredAdId, screen)

        // The context check runs before the unit check, so a missing context is the one reported
        // when both fail.
        val activeContext = AppContextHolder.context
        if (activeContext==null){
            val errorCode = IKSdkErrorCode.CONTEXT_NOT_VALID
            callback.onFailed(network, IKAdError(errorCode))
            logMessage("loadCoreAd $errorCode")
            return
        }
        if (desiredAdId.isBlank()){
            callback.onFailed(network, IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            logMessage("loadCoreAd unit empty")
            return
        }

        // A null cache size counts as zero.
        val adLimit = adUnit.cacheSize ?: 0

        // A ready ad ends the request with READY_CURRENT_AD instead of loading another.
        val hasAdAvailable = checkReady(desiredAdPriority, adLimit, 8)

        if (hasAdAvailable){
            callback.onFailed(network, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            logMessage("loadCoreAd an ad ready")
            return
        }
        logMessage("loadCoreAd start")

        val eventAdLoad = AdLoadRequest(
            network,
            adUnit,
            callback
        )

        // The load callback reports through, and then clears, this shared request reference.
        val eventAdLoadRef = Ref.ObjectRef<AdLoadRequest?>().apply { element = eventAdLoad }
        val loadedAdRef = Ref.ObjectRef<IKSdkBaseLoadedAd?>()

        // The callback receives the shared request and loaded-ad refs, the context, the unit, the
        // scope and the adType argument.
        val rewardedAdLoadCallback = RewardedAdLoadCallbackImpl(
            this,
            eventAdLoadRef,
            screen,
            activeContext,
            loadedAdRef,
            adType,
            adUnit,
            scope,
        )

        // A default AdRequest is built here, before the switch to the main thread.
        val adRequest = AdRequest.Builder().build()

        // The AdMob load call runs on the main thread.
        withContext(Dispatchers.Main) {
            // RewardedAdLoader gets the start time, priority, unit id, screen and context, and
            // load runs with the withContext scope.
            RewardedAdLoader(this@AdMobRewardedLoader,loadingTime,desiredAdPriority,desiredAdId,screen, activeContext, adRequest, rewardedAdLoadCallback).load(this)
        }

        // The timeout is started on the local request object after the main-thread block returns,
        // whatever the ref holds by then.
        eventAdLoad.startTimeout(this@AdMobRewardedLoader, screen)
    }

    /**
     * Builds the paid listener for a shown rewarded ad; a null ad yields "unknown" unit and
     * adapter names, and a null screen becomes empty.
     */
    fun createPaidListener(rewardedAd: RewardedAd?, screen: String?): OnPaidEventListener {
        return OnPaidEventListener { adValue ->
            val adRevenue = AdjustAdRevenue("admob_sdk")
            // AdMob reports micros, so 1_500_000 becomes 1.5 in the currency.
            adRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)

            // tag and adPlacement are this loader's own properties; the screen argument goes last.
            AdRevenueTracker.trackAdRevenue(
                tag,
                adValue.valueMicros / 1_000_000.0,
                adValue.currencyCode,
                rewardedAd?.adUnitId ?: "unknown",
                rewardedAd?.responseInfo?.mediationAdapterClassName ?: "unknown",
                adPlacement,
                screen.orEmpty()
            )

            adRevenue.setAdRevenuePlacement(adPlacement)
            adRevenue.setAdRevenueUnit(rewardedAd?.adUnitId ?: "unknown")
            // Revenue goes both to the SDK's own tracker and to Adjust, from the same value.
            Adjust.trackAdRevenue(adRevenue)
        }
    }
}
