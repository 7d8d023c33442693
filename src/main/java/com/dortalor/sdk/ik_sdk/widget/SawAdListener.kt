/*
 * Reacts to show events of the SAW banner widget by updating the host's showing and loading flags,
 * launching notifiers on the host scope, tracking events and logging. Each launch uses its own
 * SupervisorJob, and the show-failure notifier is dispatched on the main thread.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Show events of the SAW banner widget, forwarded to the host controller.
 */
internal class SawAdListener(private val host: WidgetAdController) : IKShowWidgetAdListener {

    override fun onAdClick() {
        host.scope.launch(SupervisorJob()) {
            AdClickNotifyAction(host).execute()
        }
        host.logLazy("loadSAWAd") { "onAdClick" }
    }

    override fun onAdShowFail(error: IKAdError) {
        // A show failure clears showing only while the host is not locked, whereas loading is
        // always cleared.
        if (!host.locked) host.showing = false
        host.loading = false

        host.scope.launch(SupervisorJob() + Dispatchers.Main) {
            ShowFailNotifier2(host, error)()
        }

        WidgetAdController.trackEvent(
            host,
            "show_failed",
            host.placement,
            "error_code" to error.code.toString(),
            "message" to error.message,
        )
        host.logLazy("loadSAWAd") { "onAdShowFail error: $error" }
    }

    override fun onAdShowed() {
        host.showing = true
        host.loading = false

        host.scope.launch(SupervisorJob()) {
            ShownNotifier2(host)()
        }

        WidgetAdController.trackEvent(host, "showed", host.placement)
        host.logLazy("loadSAWAd") { "onAdReady" }
    }
}
