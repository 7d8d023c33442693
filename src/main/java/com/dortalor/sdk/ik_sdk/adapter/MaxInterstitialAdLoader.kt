/*
 * Loads MAX interstitials through the InterstitialAdBase flow and shows the next cached one.
 * loadCoreAd tracks the start and rejects a missing context, a blank unit id, or a unit for which
 * checkReady returns true. It then creates and loads a MaxInterstitialAd on the main dispatcher
 * with InterstitialAdListener and an AdLoadRequest held in a Ref, and starts that request's
 * timeout. showAd pops a loaded ad, attaches a revenue listener and a MaxAdListener for this show
 * that keeps AdConfigLoader's showing flag and the event tracker in step, then shows it.
 */
package com.dortalor.sdk.ik_sdk.adapter

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import com.dortalor.sdk.ik_sdk.ads4.InterstitialAdBase
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dortalor.sdk.ik_sdk.events.AdEventTracker as EventTracker

/** The MAX interstitial loader under the name the mediation wait uses. */
internal typealias AdLoader = MaxInterstitialAdLoader

/** The MAX interstitial loader: loads MAX interstitial units and shows the best loaded one. */
internal class MaxInterstitialAdLoader : InterstitialAdBase(AdNetwork.AD_MAX) {

    /** The listener of the ad being shown, for events that come before its own is set. */
    var adListener: AdEventListener? = null

    /** Loads the units of an adapter once the MAX SDK is ready (or after waiting 3 s). */
    fun loadAdapterAd(scope: CoroutineScope, dto: IKAdapterDto, listener: AdLoadListener) = load(scope, dto, listener)
    /**
     * This does the same as loadAdapterAd; both go to the base load.
     */
    fun loadAdapter(scope: CoroutineScope, dto: IKAdapterDto, listener: AdLoadListener) = load(scope, dto, listener)

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        adUnit: IKAdUnitDto,
        scriptName: String,
        screen: String,
        priority: Int,
        isPreload: Boolean,
        callback: AdLoadCallback,
    ) {
        // A null id becomes empty and spaces are trimmed, so an id of only spaces fails below with
        // UNIT_AD_NOT_VALID.
        val adUnitId = adUnit.adUnitId?.trim().orEmpty()
        AdEventTracker.trackLoadStart(this, System.currentTimeMillis(), adUnit.adPriority ?: 0, adUnitId, scriptName)
        val context = AppContextHolder.context
        if (context == null) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        if (adUnitId.isBlank()) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            return
        }
        // The check comes after the id checks and before any MAX object is made; a missing
        // priority or cacheSize counts as 0.
        if (checkReady(adUnit.adPriority ?: 0, adUnit.cacheSize ?: 0, 8)) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            return
        }
        val request = Ref.ObjectRef<AdLoadRequest?>().apply { element = AdLoadRequest(adNetwork, adUnit, callback) }
        val loadedAd = Ref.ObjectRef<IKSdkBaseLoadedAd?>()
        withContext(Dispatchers.Main) {
            val ad = MaxInterstitialAd(adUnitId, context)
            // The listener is set before loadAd, so no load callback can arrive without it.
            ad.setListener(InterstitialAdListener(this@MaxInterstitialAdLoader, loadedAd, adUnit.adPriority ?: 0, ad, adUnit, request, scope, scriptName))
            ad.loadAd()
        }
        // The timeout starts only after the main-thread load call has been issued.
        request.element?.startTimeout(this, scriptName)
    }

    override fun showAd(activity: Activity, screen: String, tracker: EventTracker) {
        scope.launch(Dispatchers.Main) {
            // A null ad, or one whose loaded object is not a MaxInterstitialAd, fails the show
            // with NOT_VALID_ADS_TO_SHOW and the show value with no priority.
            val ad = popAd(8)
            val interstitial = ad?.loadedAd as? MaxInterstitialAd
            if (ad == null || interstitial == null) {
                tracker.trackShowFailed(adUnitName, screen, AdScriptName.getShowValue(), IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
                return@launch
            }
            // The show value from the ad's priority labels every tracker call of this show.
            val script = AdScriptName.getShowValue(ad.adPriority)
            interstitial.setRevenueListener(makeRevenueListener(screen))
            // This replaces the listener set at load time, so load callbacks do nothing from here
            // on.
            interstitial.setListener(object : MaxAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {}
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
                override fun onAdDisplayed(maxAd: MaxAd) {
                    AdConfigLoader.setAdShowing(true)
                    // Shown and impression events are both sent on display and carry the same ad
                    // uuid.
                    tracker.trackShowed(adUnitName, screen, script, 0, ad.uuid)
                    tracker.trackImpression(adUnitName, screen, script, ad.uuid)
                }
                override fun onAdHidden(maxAd: MaxAd) {
                    AdConfigLoader.setAdShowing(false)
                    // The listener is removed on hide, as on a display failure, so no further
                    // events from this ad reach the tracker.
                    interstitial.setListener(null)
                    tracker.trackClosed(adUnitName, screen, script, ad.uuid)
                }
                override fun onAdClicked(maxAd: MaxAd) {
                    tracker.trackClicked(adUnitName, screen, script, ad.uuid)
                }
                override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                    AdConfigLoader.setAdShowing(false)
                    interstitial.setListener(null)
                    tracker.trackShowFailed(adUnitName, screen, script, IKAdError(error))
                }
            })
            // showAd is called after both listeners are attached, so the display callback cannot
            // be missed.
            interstitial.showAd(activity)
        }
    }

    /** Reports the revenue of each impression to the SDK tracker. */
    fun makeRevenueListener(screen: String) = MaxAdRevenueListener { ad ->
        AdRevenueTracker.trackAdRevenue(adNetwork, ad.revenue, "USD", ad.adUnitId, ad.networkName, adFormat, screen)
    }
}
