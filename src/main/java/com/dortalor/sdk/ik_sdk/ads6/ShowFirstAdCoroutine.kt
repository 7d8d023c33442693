package com.dortalor.sdk.ik_sdk.ads6

import android.app.Activity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import com.dortalor.sdk.ik_sdk.ads4.ScopedEventLauncher
import com.dortalor.sdk.ik_sdk.ads5.AdEventForwarder
import com.dortalor.sdk.ik_sdk.ads5.ConsentRepository
import com.dortalor.sdk.ik_sdk.events.AdEventListener2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Quyết định show. Nếu có inter sẵn sàng thì show inter, không thì show open ad (start).
 * Nếu không có cấu hình open ad thì listener.onAdsShowFail(NO_DATA_TO_LOAD_AD);
 * nếu open ad bị tắt thì listener.onAdsShowFail(DISABLE_SHOW).
 */
class ShowFirstAdCoroutine(private val placement: String, private val activity: Activity, private val loadParams: AdEventListener2) {
    /**
     * The timeout job starts before any branch runs, so it is already running when a failure is
     * reported synchronously; the wrapper receives the job so it can cancel it.
     */
    suspend fun run(scope: CoroutineScope) {
        // 1. Ngay lập tức chạy timeout riêng
        val timeoutJob = scope.launch { com.dortalor.sdk.ik_sdk.ads6.ShowFirstAdTimeout(loadParams).start(this) }

        // 2. Create a wrapper listener that holds the timeout job
        val wrappedListener = com.dortalor.sdk.ik_sdk.ads6.JobCancellingAdListener(loadParams, timeoutJob)

        // The inter path runs only when the placement is not "open" and AdConfigLoader reports an
        // ad ready; any other case falls back to the app open ad for "start".
        if (placement == "open" || !AdConfigLoader.checkReady(false)) {
            // Check App Open Ad
            val prodOpen = AdShowCoordinator.backupSource.value?.getProdOpenDetail("start")
            if (prodOpen != null) {
                // A null enable counts as disabled, so only an explicit true lets the open ad
                // proceed.
                if (prodOpen.enable != true) {
                    wrappedListener.onAdsShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
                    AdShowCoordinator.trackStep("runningShowFirstAd", { "error DISABLE_SHOW" })
                    return
                }
                val consentListener = AdEventForwarder(wrappedListener)
                // The open ad is reached through the consent request, with events forwarded to the
                // wrapped listener rather than shown directly.
                ConsentRepository.requestConsent(activity, "start", consentListener)
                AdShowCoordinator.trackStep("runningShowFirstAd", { "showAppOpenAdCore run" })
            } else {
                // No open ad detail for "start" means there is nothing to show, so the caller gets
                // a failure instead of waiting for the timeout.
                wrappedListener.onAdsShowFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
                AdShowCoordinator.trackStep("runningShowFirstAd", { "error NO_DATA_TO_LOAD_AD" })
            }
        } else {
            AdConfigLoader.showAd(activity, "start", ScopedEventLauncher(wrappedListener), true, null)
            AdShowCoordinator.trackStep("runningShowFirstAd", { "showInterstitialAdCore run" })
        }
    }
}
