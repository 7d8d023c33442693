/*
 * Show listener for a flow with a loading screen. Before the ad, it launches the loading
 * listener's show coroutine and suspends for listener.timeLoading. On reward, it closes the
 * loading screen and, if enabled, starts a TimeoutCloseTask on the shared timeoutRef. Dismissal or
 * failure closes the loading screen and nulls timeoutRef, so a pending timeout finds no callback
 * to run.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Show listener that drives the loading listener and arms the show timeout.
 */
internal class TimeoutShowListener(
    private val screenListener: ScreenTrackingListener,
    private val listener: IKLoadingsAdListener,
    private val timeoutRef: Ref.ObjectRef<(() -> Unit)?>,
    private val delegate: AdShowListener,
    private val screen: String,
) : AdShowListener {
    companion object {
        fun loadingMessage(): String = "showLoading loading show"

        fun showFailMessage(
            screen: String,
            error: IKAdError,
        ): String = "screen=$screen onAdsShowFail $error"
    }

    // Shows the loading screen, then waits for the listener's loading time.
    override suspend fun awaitAdEvent(code: Int) {
        AdEventHub.scope.launch(SupervisorJob()) { loadingsShowCoroutine(listener) }
        AdEventHub.log("showInterstitialAd") { loadingMessage() }
        // The caller resumes only after the listener's loading time has passed, measured in
        // milliseconds, the unit that delay takes.
        delay(listener.timeLoading)
    }

    override fun onAdReward(amountPaid: Int) {
        AdEventHub.scope.launch(SupervisorJob()) { LoadingCloseTask(listener).run() }
        screenListener.onAdReward(amountPaid)
        if (IKSdkOptions.mEnableTimeOutShowInterstitialAd) {
            // The task reads timeoutRef only after IKSdkOptions.mTimeOutShowInterstitialAd has
            // elapsed, so it invokes whichever callback is stored at that moment.
            AdEventHub.scope.launch(SupervisorJob()) { TimeoutCloseTask(timeoutRef).run() }
        }
    }

    override fun onAdDismiss() {
        AdEventHub.scope.launch(SupervisorJob()) { loadingsCloseCoroutine(listener) }
        // Clearing this stops an already started TimeoutCloseTask from invoking the callback after
        // the ad has closed.
        timeoutRef.element = null
        screenListener.onAdDismiss()
        try {
            AdEventHub.lastShownAt = System.currentTimeMillis()
        } catch (_: Throwable) {
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        AdEventHub.scope.launch(SupervisorJob()) { loadingsCloseCoroutine(listener) }
        timeoutRef.element = null
        // Failures bypass screenListener and go straight to delegate, and the failure is logged
        // here instead.
        delegate.onAdShowFail(error)
        AdEventHub.log("showInterstitialAd") { showFailMessage(screen, error) }
    }
}
