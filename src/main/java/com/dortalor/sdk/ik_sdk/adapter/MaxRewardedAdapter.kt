/*
 * Loads AppLovin MAX rewarded ads and reports their revenue. loadAd hands off to the base class
 * once MaxSdkState reports initialization, and otherwise launches LoadBlockRewarded in a
 * supervisor-job coroutine. loadCoreAd rejects a request through onAdLoadFail when there is no
 * context, the unit id is blank or checkReady passes, returning before any MAX call. Otherwise it
 * wires a RewardedAdListener that shares the AdLoadRequest and starts the load, while
 * createRevenueListener turns each paid event into Adjust, tracker and callback reports.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.context.ContextProvider
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlin.jvm.internal.Ref
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.sdk.ik_sdk.listener.LoadAdCommonCallback
import com.dortalor.sdk.ik_sdk.listener.LoadAdListener
import com.dortalor.sdk.ik_sdk.listener.LoadedAdListener
import com.dortalor.sdk.ik_sdk.listener.RewardedShowCallback
import com.dortalor.sdk.ik_sdk.rewarded.RewardedAdapter
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import kotlinx.coroutines.CoroutineScope

class MaxRewardedAdapter : RewardedAdapter(AdNetwork.AD_MAX) {
    /**
     * Holds the show listener of the ad being shown; ShowRewardedAd sets it just before showing.
     */
    var rewardedListener: LoadedAdListener? = null
    override fun loadAd(
        coroutineScope: CoroutineScope,
        apdInfo: IKAdapterDto?,
        listener: LoadAdListener?
    ) {
        // Before initialization the load goes through LoadBlockRewarded in a coroutine instead of
        // straight to the base class.
        if (MaxSdkState.isInitialized) {
            return super.loadAd(coroutineScope, apdInfo, listener)
        }
        coroutineScope.launchWithSupervisorJob(
            block = LoadBlockRewarded(this, coroutineScope, apdInfo, listener)
        )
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
        log("loadCoreAd pre start")

        val startTime = System.currentTimeMillis()
        // A null id becomes empty text, so a missing or whitespace-only id is rejected by the
        // blank check below.
        val unitId = adInfo.adUnitId?.trim() ?: ""
        val adPriority = adInfo.adPriority ?: 0
        // update log
        logLoadStart(startTime, adPriority, unitId, apdName)

        // Without an application context the load fails with CONTEXT_NOT_VALID.
        val mContext = ContextProvider.getApp() ?: run {
            loadAdCommonCallback.onAdLoadFail(
                getAdSize(),
                IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID)
            )
            log("loadCoreAd ${IKSdkErrorCode.CONTEXT_NOT_VALID}")
            return
        }

        //check unit valid
        if (unitId.isBlank()) {
            loadAdCommonCallback.onAdLoadFail(
                getAdSize(),
                IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID)
            )
            log("loadCoreAd unit empty")
            return
        }

        // Missing priority and cache size count as 0; when checkReady passes, no new load is made
        // and READY_CURRENT_AD is reported.
        if (checkReady(adInfo.adPriority ?: 0, adInfo.cacheSize ?: 0, 8)) {
            loadAdCommonCallback.onAdLoadFail(
                getAdSize(),
                IKAdError(IKSdkErrorCode.READY_CURRENT_AD)
            )
            log("loadCoreAd an ad ready")
            return
        }

        log("loadCoreAd start")
        // Wrapped in a Ref.ObjectRef below so the listener works on the same request object.
        var loadAdCallback: AdLoadRequest? =
            AdLoadRequest(getAdSize(), adInfo, loadAdCommonCallback)

        val mRewardedAd = MaxRewardedAd.getInstance(unitId, mContext)
        val listenerHolder = RewardedListenerHolder(this)
        // The listener is attached before loadAd so the load's outcome is delivered to it.
        mRewardedAd.setListener(
            RewardedAdListener(
                this,
                Ref.ObjectRef<IKSdkBaseLoadedAd?>(),
                flagSetting,
                mRewardedAd,
                adInfo,
                listenerHolder,
                Ref.ObjectRef<AdLoadRequest?>().apply { element = loadAdCallback },
                scope,
                apdName
            )
        )
        // update log
        logLoadRequest(startTime, adPriority, unitId, apdName)
        mRewardedAd.loadAd()
        // onLoadStarted is called only after the load has been issued.
        loadAdCallback?.onLoadStarted(this, apdName)
    }

    fun createRevenueListener(screen: String, adsListener: RewardedShowCallback): MaxAdRevenueListener {
        // The returned listener runs once per revenue event of the ad it is set on.
        return MaxAdRevenueListener { ad ->
            reportAdRevenue(ad, screen, adsListener)
        }
    }

    private fun reportAdRevenue(
        ad: MaxAd,
        screen: String,
        adsListener: RewardedShowCallback
    ) {
        val amount = ad.revenue
        val adjustName = "applovin_max_sdk"
        // Reports to Adjust in USD with network, unit and placement; the later unit call uses
        // unknown when the ad has no unit id.
        val adjustAdRevenue = AdjustAdRevenue(adjustName)
        adjustAdRevenue.setRevenue(amount, "USD")
        adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
        adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
        adjustAdRevenue.setAdRevenuePlacement(placement)
        adjustAdRevenue.setAdRevenueUnit(ad.adUnitId ?: "unknown")
        Adjust.trackAdRevenue(adjustAdRevenue)

        // The same amount goes to AdRevenueTracker, with unknown used when the network name is
        // null.
        AdRevenueTracker.trackAdRevenue(
            adTypeName,
            ad.revenue,
            "USD",
            ad.adUnitId,
            ad.networkName ?: "unknown",
            placement,
            screen
        )

        // Finally the show callback is told of the payment, with an empty third argument.
        adsListener.onRevenuePaid(
            adTypeName,
            screen,
            "",
            ad.adUnitId
        )
    }
}
