/*
 * Receives the outcome of a banner AdView load and turns it into a show-listener event plus a
 * tracking record. The shared loadedFlag makes the first outcome win, so once a load or failure
 * has been handled, any later callback on the same flag returns without effect. A successful load
 * detaches the view, wraps it in an IKSdkBaseLoadedAd, attaches a paid-event listener and reports
 * it ready. A failure reports NO_AD_FROM_SERVER to the listener, while the original error's
 * message and code go to the tracker.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import java.util.concurrent.atomic.AtomicBoolean

class AdMobLoadCallback(
    private val owner: AdHelper,
    private val loadedFlag: AtomicBoolean,
    private val adUnit: String,
    private val adView: AdView,
    private val adUnitDto: IKAdUnitDto,
    private val adUnitId: String,
    private val showListener: AdEventListener3,
    private val scriptName: String,
    private val startTime: Long,
) : AdLoadCallback3<AdView> {

    override fun onAdLoaded(result: AdView) {
        owner.log("loadCoreAd onAdLoaded")
        // compareAndSet succeeds only for the first caller, so a duplicate onAdLoaded, or a load
        // arriving after a failure, is ignored.
        if (!loadedFlag.compareAndSet(false, true)) return
        // Detach the view from any previous container before it is handed out
        runCatching {
            val parent = adView.parent
            if (parent != null) {
                (parent as? ViewGroup)?.removeView(adView)
            }
        }
        // The wrapped ad takes the unit name, the view itself, the unit priority (0 when absent)
        // and a fixed 0 as its last argument.
        val baseAd = IKSdkBaseLoadedAd(
            adUnit,
            adView,
            adUnitDto.adPriority ?: 0,
            0,
        )
        baseAd.adNetwork = owner.adNetwork
        baseAd.adFormat = owner.getAdFormat()
        baseAd.lastTimeLoaded = System.currentTimeMillis()
        adView.setOnPaidEventListener(owner.createPaidEventListener(adView, adUnitId))
        // Readiness is reported before the load is tracked, and the tracked record carries the new
        // ad's uuid so the two can be matched.
        showListener.onAdReady(baseAd, scriptName, owner.adNetwork)
        AdRevenueTracker.trackAdLoad(
            startTime,
            adUnitDto.adPriority ?: 0,
            owner.adType,
            adUnit,
            owner.adNetwork,
            "loaded",
            baseAd.uuid,
            Pair("script_name", scriptName),
        )
    }

    override fun onAdLoadFailed(error: IKAdError) {
        owner.log("loadCoreAd onAdFailedToLoad, $error")
        if (!loadedFlag.compareAndSet(false, true)) return
        // The listener always sees NO_AD_FROM_SERVER, whatever error the network gave. The real
        // message and code are passed only to trackLoadFailed.
        showListener.onAdFailed(
            IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER),
            scriptName,
            AdHelper.getPlacement(owner),
        )
        owner.trackLoadFailed(
            startTime,
            adUnitDto.adPriority ?: 0,
            adUnit,
            scriptName,
            error.message,
            error.code.toString(),
        )
    }
}
