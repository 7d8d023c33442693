/*
 * Turns the FairBid interstitial callbacks of one load into SDK events: availability builds the
 * loaded ad and answers the shared request once, and the show callbacks go to the listener set on
 * the latest built ad.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener as FairBidListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The FairBid interstitial callbacks of one load: availability answers the load request, the show
 * events go to the listener of the loaded ad.
 */
internal class FairBidInterstitialListener(
    private val loader: AdFairBidLoader,
    private val loadedAd: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val priority: Int,
    private val adUnit: IKAdUnitDto,
    private val request: Ref.ObjectRef<AdLoadRequest?>,
    private val scope: CoroutineScope,
    private val scriptName: String,
) : FairBidListener {

    override fun onAvailable(placementId: String) {
        // Built from FairBid's placement id and replaced on every later availability, so show
        // events reach the newest ad.
        loadedAd.element = loader.createAd(priority, IKCustomEventData(adUnit.adPriority ?: 0, placementId, 15000L), adUnit)
        request.element?.onLoaded(loader, scope, loadedAd.element, scriptName, null)
        // Cleared after answering, so a later available or unavailable callback of this load no
        // longer reaches the load callback.
        request.element = null
    }

    override fun onUnavailable(placementId: String) {
        // When FairBid reports no ad, the load fails with NO_AD_FROM_SERVER.
        request.element?.onLoadFailed(loader, IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER), scriptName)
        request.element = null
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        // Before any availability the ad ref is empty, so show events are dropped.
        loadedAd.element?.listener?.onAdShown(loader.adNetwork)
        loadedAd.element?.listener?.onAdImpression(impressionData)
    }

    override fun onClick(placementId: String) {
        loadedAd.element?.listener?.onAdClicked(loader.adNetwork)
    }

    override fun onHide(placementId: String) {
        loadedAd.element?.listener?.onAdHidden(loader.adNetwork)
    }

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
        // FairBid's impression data is not passed on; the failure is reported as SHOWING_FAIL.
        loadedAd.element?.listener?.onAdShowFailed(loader.adNetwork, IKAdError(IKSdkErrorCode.SHOWING_FAIL))
    }

    override fun onRequestStart(placementId: String, requestId: String) {
    }
}
