/*
 * Connects one AppLovin MAX rewarded ad's callbacks to the SDK's load and show flow. On load, the
 * ad is wrapped into a loaded-ad object kept in a shared reference and handed to the pending load
 * callback. A failed load sends an error instead. The callback reference is cleared after either
 * outcome, so the load result is reported at most once. Show events go to the request's processed
 * listener, or to the original rewarded listener when that is null.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class RewardedAdListener(
    private val loader: MaxRewardedAdapter,
    private val loadedAdRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val slotIndex: Int,
    private val rewardedAd: MaxRewardedAd,
    private val adUnit: IKAdUnitDto,
    private val request: RewardedAdRequest,
    private val callbackRef: Ref.ObjectRef<AdLoadRequest?>,
    private val scope: CoroutineScope,
    private val adUnitId: String
) : MaxRewardedAdListener {

    override fun onAdLoaded(maxAd: MaxAd) {
        loader.log("loadCoreAd onAdLoaded")
        // The wrapped ad is stored in the shared Ref, so any holder of the same Ref sees it.
        loadedAdRef.element = loader.createLoadedAd(slotIndex, rewardedAd, adUnit)
        loadedAdRef.element?.setListener2(request)
        callbackRef.element?.onLoaded(loader, scope, loadedAdRef.element, adUnitId, null)
        // With the reference cleared, any later load event through this listener does nothing.
        callbackRef.element = null
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        loader.log("loadCoreAd onAdFailedToLoad, $adUnitId")
        // Reports this.adUnitId from the constructor, not the MAX parameter of the same name.
        callbackRef.element?.onLoadFailed(loader, IKAdError(error), this.adUnitId)
        callbackRef.element = null
        rewardedAd.setListener(null)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        // If both listeners are null, the click is dropped.
        val processed = request.listenerProcessed ?: request.original.rewardedListener
        processed?.onAdClicked(request.original.adNetworkName)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        val processed = request.listenerProcessed ?: request.original.rewardedListener
        processed?.onAdShowed(request.original.adNetworkName)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        // Detaches this listener from the ad before reporting the show failure.
        rewardedAd.setListener(null)
        request.onAdShowedFullScreenContentFailed(loader.adNetworkName, maxError)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        val processed = request.listenerProcessed ?: request.original.rewardedListener
        processed?.onAdDismiss(request.original.adNetworkName)
        // Detaching after the dismiss callback stops further events for this show.
        rewardedAd.setListener(null)
    }

    override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
        val processed = request.listenerProcessed ?: request.original.rewardedListener
        processed?.onUserEarnedReward(request.original.adNetworkName)
    }
}
