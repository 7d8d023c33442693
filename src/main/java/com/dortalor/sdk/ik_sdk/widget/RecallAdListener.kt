/*
 * Receives show results for a recalled widget ad. It updates the controller's loading and shown
 * flags, passes each result on to controller.listener and tracks show events tagged recall_ad=yes.
 * Show success and show failure reach the listener on the main dispatcher, while clicks go through
 * ClickNotifier2 on the scope's own dispatcher.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class RecallAdListener(
    private val controller: WidgetAdController
) : IKShowWidgetAdListener {

    override fun onAdShowFail(error: IKAdError) {
        controller.recordAction("reCallLoadAd", { describeShowFail(error) })
        // The flag changes on the calling thread before the listener call is dispatched to the
        // main thread.
        controller.isLoading = false
        controller.scope.launch(SupervisorJob() + Dispatchers.Main) {
            controller.listener?.onAdShowFail(error)
        }
        // The error code and message are tracked right after the listener call is scheduled, so
        // tracking may finish before the listener runs.
        WidgetAdController.trackEvent(
            controller, "show_failed", controller.screen,
            "recall_ad" to "yes",
            "error_code" to error.code.toString(),
            "message" to error.message
        )
    }

    override fun onAdClick() {
        controller.recordAction("reCallLoadAd", { clickTag() })
        controller.scope.launch(SupervisorJob()) {
            ClickNotifier2(controller).execute()
        }
    }

    override fun onAdShowed() {
        // A successful show sets the shown flag and ends loading together, before the listener is
        // notified.
        controller.isShown = true
        controller.isLoading = false
        controller.scope.launch(SupervisorJob() + Dispatchers.Main) {
            controller.listener?.onAdShowed()
        }
        WidgetAdController.trackEvent(controller, "showed", controller.screen, "recall_ad" to "yes")
    }

    companion object {
        private fun clickTag(): String = "onAdClick"
        private fun describeShowFail(e: IKAdError): String = "onAdShowFail error: $e"
    }
}
