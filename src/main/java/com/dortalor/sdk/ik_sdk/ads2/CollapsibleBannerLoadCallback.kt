/*
 * Settles one Ad Manager banner load: whichever of onAdLoaded and onAdFailedToLoad first flips the
 * shared AtomicBoolean decides the outcome, and the other does nothing beyond logging. A load
 * detaches the view, wraps it in an IKSdkBaseLoadedAd, hooks up revenue reporting, delivers it to
 * the AdEventListener3 and tracks the load time. A failure reports a fixed error to the handler
 * and tracks the network's own message and code.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Callback tải AdManagerAdView; chỉ xử lý kết quả đầu tiên (loaded hoặc failed).
 */
internal class CollapsibleBannerLoadCallback(
    private val loader: CollapsibleBannerLoader,
    private val loaded: AtomicBoolean,
    private val adUnitId: String,
    private val adView: AdManagerAdView,
    private val adUnitDto: IKAdUnitDto,
    private val placement: String,
    private val resultHandler: AdEventListener3,
    private val scriptName: String,
    private val startTime: Long,
) : AdLoadCallback3<Any> {

    /**
     * Only the first of loaded or failed is handled; the shared flag decides which, so a later
     * callback on the same flag does nothing.
     */
    override fun onAdLoaded(result: Any) {
        // The cast throws ClassCastException if a result other than AdManagerAdView arrives; the
        // stored view is the constructor's adView, not this result.
        result as AdManagerAdView
        // The log line comes before the flag check, so a losing onAdLoaded still appears in the
        // log.
        loader.logMessage("loadCoreAd onAdLoaded")
        // compareAndSet lets exactly one of onAdLoaded or onAdFailedToLoad win, even when both
        // fire or run on different threads.
        if (loaded.compareAndSet(false, true)) {
            // Detaching from any old parent lets the caller add the view to a new container
            // without an IllegalStateException; a failure here is ignored so delivery still
            // happens.
            runCatching {
                (adView.parent as? ViewGroup)?.removeView(adView)
            }
            // A missing priority counts as 0.
            val loadedAd = IKSdkBaseLoadedAd(adUnitId, adView, adUnitDto.adPriority ?: 0, 0).apply {
                adNetwork = loader.adNetwork
                // adFormat takes the loader's collapseKey, and lastTimeLoaded is stamped now, at
                // delivery, not when the request began.
                adFormat = loader.collapseKey
                lastTimeLoaded = System.currentTimeMillis()
            }
            // The paid listener is attached before the ad is handed out, so revenue from the first
            // impression is not missed.
            adView.onPaidEventListener = loader.createPaidEventListener(adView, placement)
            // The handler is told before the load is tracked, so tracking runs after whatever
            // onLoaded does synchronously.
            resultHandler.onLoaded(loadedAd, scriptName, loader.adNetwork)
            // The load event carries the wrapper's uuid and the start time given at construction,
            // with the script name as an extra pair.
            AdRevenueTracker.trackAdLoad(
                startTime,
                priority     = adUnitDto.adPriority ?: 0,
                loader.adFormatName(),
                adUnit       = adUnitId,
                loader.adNetwork,
                "loaded",
                loadedAd.uuid,
                "script_name" to scriptName
            )
        }
    }

    /**
     * The network error is only logged and tracked; the caller always gets NO_AD_FROM_SERVER.
     */
    override fun onAdFailedToLoad(error: IKAdError) {
        // The failure is logged before the flag check, so even a dropped failure shows in the log.
        loader.logMessage("loadCoreAd onAdFailedToLoad, $error")
        // If the flag is already set, by a load or an earlier failure, the failure is dropped
        // untracked.
        if (!loaded.compareAndSet(false, true)) return
        // The failure is reported under loader.logTag, whereas a load reports loader.adNetwork.
        resultHandler.onLoadFailed(
            IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER),
            scriptName,
            loader.logTag
        )
        // error.code is sent as a string alongside the network's message.
        loader.trackLoadFailed(
            startTime     = startTime,
            priority      = adUnitDto.adPriority ?: 0,
            adUnit        = adUnitId,
            scriptName    = scriptName,
            errorMessage  = error.message,
            errorCode     = error.code.toString()
        )
    }
}
