/*
 * Mirrors show outcomes of the loadAdFS flow onto the controller, as DisplayAdShowListener does,
 * but it logs under "loadAdFS" and reports success to the host listener through ShowedNotifier.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Show listener for the loadAdFS flow; updates the controller's state, notifies its listener and reports events.
 */
internal class FullScreenAdListener(
    private val controller: AdWidgetHost,
    private val placement: String
) : IKShowWidgetAdListener {

    override fun onAdClick() {
        controller.scope.launch(SupervisorJob()) { controller.listener?.onAdClick() }
        controller.log("loadAdFS") { "onAdClick" }
    }

    override fun onAdShowFail(error: IKAdError) {
        // keepShowing keeps isShown unchanged on failure, while isLoading is cleared in every
        // case.
        if (!controller.keepShowing) controller.isShown = false
        controller.isLoading = false
        // This runs with its own SupervisorJob, detached from the scope's job, so cancelling that
        // job does not stop the notification.
        controller.scope.launch(SupervisorJob()) {
            controller.listener?.onAdShowFail(error)
        }
        controller.reportEvent(
            eventName = "show_failed",
            placement = placement,
            "error_code" to error.code.toString(),
            "message" to error.message
        )
        controller.log("loadAdFS") { "showFail: $error" }
    }

    override fun onAdShowed() {
        // Success sets isShown whatever keepShowing is.
        controller.isShown = true
        controller.isLoading = false
        controller.scope.launch(SupervisorJob()) { ShowedNotifier(controller).invoke() }
        // The event uses the placement given to this listener.
        controller.reportEvent("showed", placement)
        controller.log("loadAdFS") { "showed" }
    }
}
