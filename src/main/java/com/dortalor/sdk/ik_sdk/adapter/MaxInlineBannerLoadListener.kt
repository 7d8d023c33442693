/*
 * Bridges MaxAdView callbacks to the SDK load flow. Each instance builds its own AdLoadRequest
 * from the adapter's network, the unit DTO and the callback, and sends load success or failure to
 * it. onAdLoaded wraps adView, which may be null, with the unit's priority, and keeps the result
 * so onAdClicked can reach whatever listener is later set on it. Display, hide and display-failure
 * events are ignored here.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlinx.coroutines.CoroutineScope

/**
 * The load listener of one MAX inline banner view: the loaded view is wrapped and handed to the
 * load callback once; clicks of a shown banner reach its listener.
 */
internal class MaxInlineBannerLoadListener(
    listener: AdLoadCallback,
    private val maxAdapter: MaxInlineBannerAdapter,
    private val scope: CoroutineScope,
    private val startTimer: Long,
    private val screen: String,
    private val desDto: IKAdUnitDto,
    private val adUnitName: String,
    private val adView: MaxAdView? = null,
) : MaxAdListener {
    private val request = AdLoadRequest(maxAdapter.adNetwork, desDto, listener)
    private var loadedAd: IKSdkBaseLoadedAd? = null

    override fun onAdLoaded(ad: MaxAd) {
        maxAdapter.log("loadCoreAd onAdLoaded ${System.currentTimeMillis() - startTimer}")
        loadedAd = maxAdapter.createLoadedAd(desDto.adPriority ?: 0, adView, desDto)
        request.onLoaded(maxAdapter, scope, loadedAd, screen, null)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        maxAdapter.log("loadCoreAd onAdFailedToLoad, $adUnitId")
        // The MaxError is wrapped in IKAdError; no loaded ad is kept, so later clicks go nowhere.
        request.onLoadFailed(maxAdapter, IKAdError(error), screen)
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {
        // A click before a load, or before a listener is set on the loaded ad, is dropped.
        loadedAd?.listener?.onAdClicked(maxAdapter.adNetwork)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
}
