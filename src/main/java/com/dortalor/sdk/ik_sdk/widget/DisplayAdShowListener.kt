/*
 * Receives the show outcome for a display widget ad and mirrors it on the controller through the
 * isShown and isLoading flags, the host listener callback, a reported event and a log line under
 * "showWithDisplayAdView".
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Listener for show lifecycle events for display/native widget ads.
 * Delegates to controlled state and logging via controller/placement.
 */
internal class DisplayAdShowListener(
    private val controller: AdWidgetHost,
    private val placement: String,
) : IKShowWidgetAdListener {

    override fun onAdClick() {
        // Passing a new SupervisorJob detaches the callback coroutine from the scope's own job, so
        // cancelling that job does not cancel it, and the callback may run after this method
        // returns.
        controller.scope.launch(SupervisorJob()) { controller.listener?.onAdClick() }
        controller.log("showWithDisplayAdView") { "onAdClick" }
    }

    override fun onAdShowFail(error: IKAdError) {
        // With keepShowing set, a failed show leaves isShown as it was; for example, an ad already
        // on screen stays marked shown.
        if (!controller.keepShowing) controller.isShown = false
        controller.isLoading = false
        controller.scope.launch(SupervisorJob()) { controller.listener?.onAdShowFail(error) }
        controller.reportEvent(
            eventName = "show_failed",
            placement = placement,
            "error_code" to error.code.toString(),
            "message" to error.message
        )
        controller.log("showWithDisplayAdView") { "showFail error: $error" }
    }

    override fun onAdShowed() {
        // Success sets isShown whatever keepShowing is.
        controller.isShown = true
        controller.isLoading = false
        controller.scope.launch(SupervisorJob()) { controller.listener?.onAdShowed() }
        controller.reportEvent("showed", controller.placement)
        controller.log("showWithDisplayAdView") { "showed" }
    }
}
