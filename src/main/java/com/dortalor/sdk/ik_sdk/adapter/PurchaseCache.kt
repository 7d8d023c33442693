/*
 * Runs the rest of a MAX banner load as a suspend function object that carries the load's inputs.
 * When invoked, it fails early for a blank unit id or an ad already ready. Otherwise it builds a
 * MaxAdView on the main thread, sets its listener, starts the load, and then starts the request's
 * timeout. The listener turns each load success into a loaded ad through the adapter and passes it
 * through the AdLoadRequest. Failures go through the same request, and clicks go to the listener
 * of the last loaded ad.
 */
package com.dortalor.sdk.ik_sdk.adapter

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.listener.LoadAdCommonCallback
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The rest of a MAX banner load, run by [MaxBannerAdapter.loadCoreAd] once a context is known: checks
 * the unit, then loads a MAX banner view; the loaded view is handed to the load callback once.
 */
internal class PurchaseCache(
    private val adapter: MaxBannerAdapter,
    private val unitId: String,
    private val callbackDto: LoadAdCommonCallback,
    private val enableLog: Boolean,
    private val apdInfo: IKAdUnitDto,
    private val appContext: Context,
    private val startTime: Long,
    private val adPriority: Int,
    private val apdName: String,
    private val flagSetting: Int,
    private val coroutineScope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The returned timeout starts only after withContext returns, that is after loadAd has been
     * called.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        if (unitId.isBlank()) {
            callbackDto.onAdLoadFail(adapter.adNetwork, IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            adapter.log("loadCoreAd unit empty")
            return
        }
        // Unlike the native loader, this check has no preload exception. A null cache size counts
        // as 0.
        if (adapter.checkReady(adPriority, apdInfo.cacheSize ?: 0, 8)) {
            callbackDto.onAdLoadFail(adapter.adNetwork, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            adapter.log("loadCoreAd an ad ready")
            return
        }
        val request = AdLoadRequest(adapter.adNetwork, apdInfo, callbackDto)
        withContext(Dispatchers.Main) {
            val view = MaxAdView(unitId, appContext)
            view.setListener(object : MaxAdListener {
                // Kept in the listener so that later clicks reach the listener of the ad built on
                // load. A click before any load finds null and is dropped.
                var loadedAd: IKSdkBaseLoadedAd? = null
                override fun onAdLoaded(ad: MaxAd) {
                    // Each onAdLoaded builds a fresh loaded ad from the same view and replaces the
                    // one held before.
                    loadedAd = adapter.createLoadedAd(flagSetting, view, apdInfo)
                    request.onLoaded(adapter, coroutineScope, loadedAd, apdName, null)
                }
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    request.onLoadFailed(adapter, IKAdError(error), apdName)
                }
                override fun onAdDisplayed(ad: MaxAd) {}
                override fun onAdHidden(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {
                    loadedAd?.listener?.onAdClicked(adapter.adNetwork)
                }
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            })
            // Started only after the listener is set, so the first result is not missed.
            view.loadAd()
        }
        request.startTimeout(adapter, apdName)
    }
}
