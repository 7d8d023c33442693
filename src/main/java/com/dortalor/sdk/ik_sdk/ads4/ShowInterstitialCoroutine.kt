package com.dortalor.sdk.ik_sdk.ads4

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.bootstrap.FullScreenAdChecker
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows an interstitial for the screen after three gates (premium, another full-screen ad, repeat
 * within 500 ms); each gate reports one error code and returns.
 */
suspend fun showInterstitialCoroutine(
    adListener: IKShowAdListener?,
    screen: String,
    activity: Activity
) {
    if (!PremiumChecker.canShowAds()) {
        // Premium users fail through the raw listener, before any tracking or ShowAdListenerWrapper
        // exists.
        adListener?.onAdsShowFail(
            IKAdError(
                code = IKSdkErrorCode.USER_PREMIUM
            )
        )
        AdConfigLoader.log("showInterstitialAdCustom") {
            "screen=$screen error user premium"
        }
        return
    }

    // Tracked only after the premium check, so premium users never log a pre_show.
    AdRevenueTracker.trackAdShow("inter", "pre_show", screen)
    val wrappedListener = ShowAdListenerWrapper(adListener, screen)
    // nếu đang có quảng cáo toàn màn hình khác hiển thị thì không show
    val isFullScreenPreloading = withContext(Dispatchers.Default) { FullScreenAdChecker { s ->
        AdConfigLoader.log("showInterstitialAdCustom") {
            s
        }
    }.isFullScreenAdShowing() }
    // From here failures go through wrappedListener rather than the raw listener.
    if (isFullScreenPreloading) {
        wrappedListener.onAdsShowFail(
            IKAdError(
                code = IKSdkErrorCode.OTHER_ADS_SHOWING
            )
        )
        return
    }

    val currentTime = System.currentTimeMillis()
    // nếu show lại trong vòng 500ms (trừ màn "start") thì báo lỗi
    if (screen != "start" && currentTime - AdConfigLoader.lastShowTime < 500) {
        wrappedListener.onAdsShowFail(
            IKAdError(
                code = IKSdkErrorCode.SHOW_ADS_FAST
            )
        )
        // Logs against getLastBlockTime, not lastShowTime, so the value can differ from the one
        // tested.
        AdConfigLoader.log("showInterstitialAdCustom") {
            "screen=$screen block time: ${currentTime - AdConfigLoader.getLastBlockTime()}"
        }
        return
    }

    val mainHandler = Handler(Looper.getMainLooper())
    AdConfigLoader.log("showInterstitialAdCustom") {
        "screen=$screen start show"
    }
    // Callbacks are posted through a main-looper handler, so listeners run on the main thread
    // whatever thread the show reports from.
    AdConfigLoader.showInterstitialAd(
        activity = activity,
        screen = screen,
        isTestAd = false,
        listener = ShowListenerPoster(mainHandler, wrappedListener)
    )
}
