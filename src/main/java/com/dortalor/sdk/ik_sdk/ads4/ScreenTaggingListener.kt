/*
 * Each callback first launches the matching delivery to the wrapped listener on the adapter
 * loader's scope, then writes a custom log line built by one of the companion's label helpers. A
 * show failure is also reported to AdRevenueTracker together with its code and message.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Forwards show events to [listener] on the adapter loader's scope and logs each one
 * tagged with [screen]; show failures are also tracked.
 */
internal class ScreenTaggingListener(
    private val listener: IKShowAdListener,
    private val screen: String
) : IKShowAdListener {

    override fun onAdsShowed() {
        // The interface's default onAdsShowed runs before forwarding; onAdsDismiss and
        // onAdsShowFail make no super call.
        super.onAdsShowed()
        val adapterLoader = AdConfigLoader.adapterLoader
        adapterLoader.scope.launch(SupervisorJob()) { ShownDispatch(listener).invoke() }
        // The label is built inside the lambda, so the string is only formatted if logCustom
        // invokes it.
        AdConfigLoader.logCustom("showInterstitialAdCustom") { showedLabel(screen) }
    }

    override fun onAdsShowFail(error: IKAdError) {
        val adapterLoader = AdConfigLoader.adapterLoader
        adapterLoader.scope.launch(SupervisorJob()) { ShowFailCoroutine(listener, error).run() }
        // Reported with format "inter" and event "show_failed"; the error code, converted to a
        // string, and the message are added as extra key-value pairs.
        AdRevenueTracker.trackAdShow(
            adFormat = "inter",
            "show_failed",
            screen,
            *arrayOf("error_code" to error.code.toString(), "message" to error.message)
        )
        AdConfigLoader.logCustom("showInterstitialAdCustom") { showFailLabel(screen) }
    }

    override fun onAdsDismiss() {
        val adapterLoader = AdConfigLoader.adapterLoader
        adapterLoader.scope.launch(SupervisorJob()) { ShowDismissCoroutine(listener).execute() }
        AdConfigLoader.logCustom("showInterstitialAdCustom") { dismissLabel(screen) }
    }

    override fun onAdsShowTimeout() {
        super.onAdsShowTimeout()
        val adapterLoader = AdConfigLoader.adapterLoader
        adapterLoader.scope.launch(SupervisorJob()) { TimeoutDispatch(listener).invoke() }
        AdConfigLoader.logCustom("showInterstitialAdCustom") { showTimeoutLabel(screen) }
    }

    companion object {
        /**
         * For screen "home" this gives "screen=home onAdsShowed"; the other helpers differ only in
         * the event name.
         */
        private fun showedLabel(screen: String) = "screen=$screen onAdsShowed"
        private fun showFailLabel(screen: String) = "screen=$screen onAdsShowFail"
        private fun dismissLabel(screen: String) = "screen=$screen onAdsDismiss"
        private fun showTimeoutLabel(screen: String) = "screen=$screen onAdsShowTimeout"
    }
}
