/*
 * Bridges FairBid rewarded callbacks into the SDK's own types through two shared Ref holders.
 * onAvailable builds the loaded ad and reports it to the pending AdLoadRequest, while
 * onUnavailable reports NO_AD_FROM_SERVER instead. Both then clear the request, so each request is
 * answered at most once. Later show, click, hide and completion callbacks go to the loaded ad's
 * listener, and they do nothing until onAvailable has stored an ad.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.rewarded.RewardedListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Forwards FairBid rewarded callbacks to the loaded ad's listener and the pending load request.
 */
internal class RewardedAdListener(
    private val adInstance: RewardedAdLoader,
    private val loadedAd: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val adRequestId: Int,
    private val adUnitResponse: IKAdUnitDto,
    private val loadRequest: Ref.ObjectRef<AdLoadRequest?>,
    private val scope: CoroutineScope,
    private val adUnitId: String
) : RewardedListener {

    override fun onAvailable(placementId: String) {
        adInstance.log("loadCoreAd onAdLoaded")
        // The event data gets the unit's priority (0 when unset), the placement ID and 15000L as
        // given.
        loadedAd.element = adInstance.createAd(
            adRequestId,
            IKCustomEventData(adUnitResponse.adPriority ?: 0, placementId, 15000L),
            adUnitResponse
        )
        val callback = loadRequest.element
        if (callback != null) {
            callback.onLoaded(
                adInstance,
                scope,
                loadedAd.element,
                adUnitId,
                null
            )
        }
        // This is cleared even when no request was pending, so a second onAvailable still creates
        // a new ad but reports it to no one.
        loadRequest.element = null
    }

    override fun onClick(placementId: String) {
        val ad = loadedAd.element
        if (ad != null) {
            ad.listener?.onAdClicked(adInstance.ikAdUnitName)
        }
    }

    /**
     * The result argument is not passed on, so onAdCompleted fires for either value.
     */
    override fun onCompletion(placementId: String, result: Boolean) {
        val ad = loadedAd.element
        if (ad != null) {
            ad.listener?.onAdCompleted(adInstance.ikAdUnitName)
        }
    }

    override fun onHide(placementId: String) {
        val ad = loadedAd.element
        if (ad != null) {
            ad.listener?.onAdHidden(adInstance.ikAdUnitName)
        }
    }

    /**
     * Shown and impression are both reported to the same listener, with shown first.
     */
    override fun onShow(placementId: String, impressionData: ImpressionData) {
        val ad = loadedAd.element
        if (ad != null) {
            ad.listener?.onAdShown(adInstance.ikAdUnitName)
        }
        val ad2 = loadedAd.element
        if (ad2 != null) {
            ad2.listener?.onAdImpression(impressionData)
        }
    }

    /**
     * The impression data is dropped, and listeners only get a generic SHOWING_FAIL error.
     */
    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
        val ad = loadedAd.element
        if (ad != null) {
            ad.listener?.onAdShowFailed(
                adInstance.ikAdUnitName,
                IKAdError(IKSdkErrorCode.SHOWING_FAIL)
            )
        }
    }

    override fun onUnavailable(placementId: String) {
        val callback = loadRequest.element
        if (callback != null) {
            val error = IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER)
            callback.onLoadFailed(adInstance, error, adUnitId)
        }
        loadRequest.element = null
    }

    override fun onRequestStart(placementId: String, requestId: String) {
    }
}
