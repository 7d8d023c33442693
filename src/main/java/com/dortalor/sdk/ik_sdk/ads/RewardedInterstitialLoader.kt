/*
 * Loads AdMob rewarded-interstitial ads for a RewardAdSource and reports their revenue. loadCoreAd
 * logs and tracks the load start, then stops if the app context is missing, the trimmed unit id is
 * blank or a ready ad already exists; in each of these cases it reports an IKAdError to the
 * callback and returns. Otherwise it wraps the callback in an AdLoadRequest, hands it to a
 * RewardedInterstitialLoadCallback, starts the load on the main dispatcher and then starts the
 * request timeout. Paid events from a loaded ad go through createPaidEventListener to both Adjust
 * and AdRevenueTracker.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.dortalor.sdk.ik_sdk.reward.RewardAdSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AdMob rewarded-interstitial loader.
 *
 * - [loadCoreAd] checks the context, the unit id and whether an ad is already ready,
 *   then starts the load on the main dispatcher with a [RewardedInterstitialLoadCallback].
 * - [createPaidEventListener] reports paid events to Adjust and [AdRevenueTracker].
 */
class RewardedInterstitialLoader : RewardAdSource(AdNetwork.AD_MOB) {
    /**
     * This value is reported as the placement in both the Adjust and the AdRevenueTracker revenue
     * events.
     */
    override val placement: String = "rewarded_inter"

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        adUnitDto: IKAdUnitDto,
        adUnitName: String,
        adPlacement: String,
        loadIndex: Int,
        reload: Boolean,
        callback: AdLoadCallback
    ) {
        log("loadCoreAd pre start")
        val timeRequest = System.currentTimeMillis()
        // A null unit id becomes an empty string here, which the blank check below rejects with
        // UNIT_AD_NOT_VALID.
        val adUnit = adUnitDto.adUnitId?.trim().orEmpty()
        val adPriority = adUnitDto.adPriority ?: 0
        AdEventTracker.trackLoadStart(this@RewardedInterstitialLoader, timeRequest, adPriority, adUnit, adUnitName)

        // Stop early if there is no context, no unit id, or an ad is already ready.
        val context = AppContextHolder.context
        if(context == null) {
            val errorCode = IKSdkErrorCode.CONTEXT_NOT_VALID
            callback.onAdLoadFailed(this@RewardedInterstitialLoader.getKey(), IKAdError(errorCode))
            log("loadCoreAd $errorCode")
            return
        }
        if (adUnit.isBlank()) {
            val error = IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID)
            callback.onAdLoadFailed(getKey(), error)
            log("loadCoreAd unit empty")
            return
        }
        // A missing cacheSize counts as 0 when checking whether a ready ad already covers this
        // priority.
        val cacheSize = adUnitDto.cacheSize ?: 0
        if (hasReadyAd(adPriority, cacheSize, 8)) {
            callback.onAdLoadFailed(getKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }

        log("loadCoreAd start")
        // The same box goes to the load callback and is read again after the load starts; the
        // timeout below starts only if element is still non-null at that point.
        val callbackRef = Ref.ObjectRef<AdLoadRequest?>()
        callbackRef.element = AdLoadRequest(
            getKey(),
            adUnitDto,
            callback = callback
        )
        // Filled in by the load callback.
        val adHolderRef = Ref.ObjectRef<IKSdkBaseLoadedAd?>()
        val loadCallback = RewardedInterstitialLoadCallback(
            this@RewardedInterstitialLoader,
            callbackRef,
            adUnitName,
            context,
            adHolderRef,
            loadIndex,
            adUnitDto,
            scope
        )
        val adRequest = AdRequest.Builder().build()

        // The Google Mobile Ads load starts on the main thread; the helper returns a block that is
        // invoked with the main-dispatcher scope.
        withContext(Dispatchers.Main) {
            rewardedInterstitialLoadCoroutine(
                timeRequest,
                adPriority,
                adUnit,
                adUnitName,
                context,
                adRequest,
                loadCallback,
            )(this)
        }
        callbackRef.element?.startTimeout(this@RewardedInterstitialLoader, adUnitName)
    }

    /**
     * Creates a listener that reports paid events to Adjust and [AdRevenueTracker].
     */
    fun createPaidEventListener(ad: RewardedInterstitialAd?, adPlacement: String): OnPaidEventListener = OnPaidEventListener { adValue ->
        trackAdRevenue(ad, adPlacement, adValue)
    }

    private fun trackAdRevenue(ad: RewardedInterstitialAd?, adPlacement: String, adValue: AdValue) {
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        // valueMicros is in millionths of the currency unit, so 1_500_000 micros becomes 1.5.
        adjustAdRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
        val adsValue = adValue.valueMicros / 1_000_000.0
        // Here adUnit and placement are the loader's own properties, not the ad's. A null ad falls
        // back to "unknown" for both its unit id and its adapter class.
        AdRevenueTracker.trackAdRevenue(
            adUnit,
            adsValue,
            adValue.currencyCode,
            ad?.adUnitId ?: "unknown",
            ad?.responseInfo?.mediationAdapterClassName ?: "unknown",
            placement,
            adPlacement
        )
        adjustAdRevenue.adRevenuePlacement = placement
        adjustAdRevenue.adRevenueUnit = ad?.adUnitId ?: "unknown"
        Adjust.trackAdRevenue(adjustAdRevenue)
    }
}
