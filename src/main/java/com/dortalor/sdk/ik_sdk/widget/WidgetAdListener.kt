/*
 * Relays widget show results to the host. Each event updates host flags where relevant, forwards
 * to host.listener on the host scope (skipped when it is null), tracks an event under the
 * placement and logs through runAfterLoad.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob

internal class WidgetAdListener(
    private val host: AdWidgetHost,
    private val placement: String
) : IKShowWidgetAdListener {

    override fun onAdShowed() {
        host.isShowing = true
        host.isPending = false
        host.scope.launchWithSupervisorJob {
            host.listener?.onAdShowed()
        }

        AdWidgetHost.trackEvent(host, "showed", placement)

        host.runAfterLoad("loadAdFS") { "showed" }
    }

    override fun onAdShowFail(error: IKAdError) {
        // When keepShowing is set, a failed show leaves isShowing unchanged. isPending is cleared
        // either way.
        if (!host.keepShowing) host.isShowing = false
        host.isPending = false
        host.scope.launchWithSupervisorJob {
            host.listener?.onAdShowFail(error)
        }

        // Failure events carry the error code and message as extra parameters.
        AdWidgetHost.trackEvent(
            host, "show_failed", placement,
            "error_code" to error.code.toString(),
            "message" to error.message
        )

        host.runAfterLoad("loadAdFS") { "showFail: $error" }
    }

    override fun onAdClick() {
        host.scope.launchWithSupervisorJob {
            host.listener?.onAdClick()
        }

        host.runAfterLoad("loadAdFS") { "onAdClick" }
    }
}
