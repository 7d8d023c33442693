/*
 * Shows native ads through a display widget and reports what they earn. loadAd attaches a
 * paid-event listener to the loaded NativeAd, routes show events through an AdNetworkCallback,
 * then reports the ad as ready to the show listener. showAd later either fails at once for a
 * widget with no ad object or runs ShowWidgetAdCoroutine. Every paid event goes through
 * trackPaidRevenue, which sends the same amount both to AdRevenueTracker and to Adjust.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.ads.ShowWidgetAdCoroutine
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Base for native ads shown through a display widget; paid revenue is reported to the SDK tracker and to Adjust.
 */
abstract class NativeAdPresenter(adNetwork: AdNetwork) : NativeFullScreenAdBase(adNetwork) {

    /**
     * Static so that the listener built in createPaidListener can call it with the presenter
     * passed in explicitly.
     */
    companion object {
        /**
         * Track paid revenue of a native ad.
         */
        fun trackPaidRevenue(ad: NativeAdPresenter, adUnitId: String, pubNativeAd: NativeAd?, screen: String, adValue: AdValue) {
            val tracker = AdjustAdRevenue("admob_sdk").apply {
                // valueMicros counts millionths of the currency unit, so 1_500_000 micros becomes
                // a revenue of 1.5.
                setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
            }

            // The mediation adapter class name is reported as "unknown" when the ad or its
            // response info is null.
            AdRevenueTracker.trackAdRevenue(
                ad.adNetworkName,
                adValue.valueMicros / 1_000_000.0,
                adValue.currencyCode,
                adUnitId,
                pubNativeAd?.responseInfo?.mediationAdapterClassName ?: "unknown",
                ad.adFormat,
                screen
            )

            // Adjust gets the ad format as placement and has no screen; only AdRevenueTracker
            // receives the screen.
            tracker.setAdRevenuePlacement(ad.adFormat)
            tracker.setAdRevenueUnit(adUnitId)
            Adjust.trackAdRevenue(tracker)
        }
    }

    fun createPaidListener(ad: NativeAd?, adUnitId: String, screen: String): OnPaidEventListener {
        // The listener captures this presenter, so revenue is reported under its network name and
        // ad format.
        return OnPaidEventListener { adValue ->
            trackPaidRevenue(this, adUnitId, ad, screen, adValue)
        }
    }

    final override fun loadAd(
        adReady: IKSdkBaseLoadedAd,
        scriptName: String,
        screen: String,
        showAdListener: AdEventListener3
    ) {
        // Setup paid event listener
        (adReady.loadedAd as NativeAd?)?.let { nativeAd ->
            val paidAd = adReady.loadedAd as NativeAd?
            nativeAd.onPaidEventListener = if (paidAd != null) {
                // A missing unit id is tracked as "unknown" rather than skipped.
                val privateBase = adReady.unitId ?: "unknown"
                createPaidListener(paidAd, privateBase, screen)
            } else {
                null
            }
        }
        logDebug("showAdWithAdObject start show")
        // The callback is set before onAdReadyToShow, so show events from the ad reach
        // showAdListener with this script name and presenter.
        adReady.setListener(AdNetworkCallback(showAdListener, scriptName, this))
        logDebug("showAdWithAdObject start show $screen")
        showAdListener.onAdReadyToShow(adReady, scriptName, adNetworkName)
    }

    final override fun showAd(
        coroutineScope: CoroutineScope,
        screen: String,
        scriptName: String,
        adObject: IkmDisplayWidgetAdView,
        showAdListener: AdEventListener3
    ) {
        // Without an ad object nothing is launched; the listener only gets NOT_VALID_ADS_TO_SHOW.
        if (adObject.adObject == null) {
            showAdListener.onShowFailed(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
                scriptName,
                adNetworkName
            )
            return
        }
        // The SupervisorJob replaces the scope's job as parent, so cancelling coroutineScope does
        // not cancel the show, and a failure in the show does not cancel the scope.
        coroutineScope.launch(
            SupervisorJob()) { ShowWidgetAdCoroutine(this@NativeAdPresenter, adObject, showAdListener, scriptName, screen).run() }
    }
}
