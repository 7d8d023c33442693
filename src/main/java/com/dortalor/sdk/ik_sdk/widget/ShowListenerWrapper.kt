/*
 * Wraps a caller's show listener so each callback also updates the host's showing and loading
 * flags, tracks an event under the screen name and writes a log line. Each callback forwards to
 * the wrapped listener before tracking and logging, and a null listener only skips the forwarding.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

internal class ShowListenerWrapper(
    private val manager: AdWidgetHost,
    private val listener: IKShowWidgetAdListener?,
    private val screenName: String,
    private val format: IKAdFormat,
) : IKShowWidgetAdListener {

    override fun onAdShowed() {
        manager.isShowing = true
        manager.isLoading = false
        listener?.onAdShowed()
        manager.trackEvent("showed", screenName)
        manager.logEvent("loadAdCoreB1") { buildDescribeReady(format, screenName) }
    }

    override fun onAdShowFail(error: IKAdError) {
        // A persistent host keeps isShowing set after a failure, so an ad already on screen stays
        // marked as showing; isLoading is cleared in both cases.
        if (!manager.persistent) {
            manager.isShowing = false
        }
        manager.isLoading = false
        listener?.onAdShowFail(error)

        // The error code is tracked as a string, next to the error message.
        manager.trackEvent(
            "show_failed",
            screenName,
            "error_code" to error.code.toString(),
            "message" to error.message
        )

        manager.logEvent("loadAdCoreB1") {
            buildDescribeShowFail(format, screenName, error)
        }
    }

    /**
     * A click changes no host flags; it is only forwarded and logged.
     */
    override fun onAdClick() {
        listener?.onAdClick()
        manager.logEvent("loadAdCoreB1") { buildDescribeClick(format, screenName) }
    }

    /**
     * Each builder fills one fixed template with the format and screen name, plus the error for a
     * show failure.
     */
    private companion object {
        val DESCRIBE_SHOW_FAIL =
            { format: IKAdFormat, screenName: String, error: IKAdError ->
                "format: $format, screenNew: $screenName onAdShowFail error: $error"
            }
        val DESCRIBE_READY =
            { format: IKAdFormat, screenName: String -> "format: $format, screenNew: $screenName onAdReady" }
        val DESCRIBE_CLICK =
            { format: IKAdFormat, screenName: String -> "format: $format, screenNew: $screenName onAdClick" }

        fun buildDescribeShowFail(format: IKAdFormat, screenName: String, error: IKAdError) =
            DESCRIBE_SHOW_FAIL(format, screenName, error)

        fun buildDescribeReady(format: IKAdFormat, screenName: String) =
            DESCRIBE_READY(format, screenName)

        fun buildDescribeClick(format: IKAdFormat, screenName: String) =
            DESCRIBE_CLICK(format, screenName)
    }
}
