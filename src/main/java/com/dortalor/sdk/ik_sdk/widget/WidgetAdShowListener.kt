/*
 * Turns widget show events into state flags, coroutine notifications and tracking on the
 * AdWidgetHost, tagging each with the screen name and handing the host a lazily built description
 * under "loadAd".
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunner
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// manager and screen captured as constructor params.
internal class WidgetAdShowListener(
    private val manager: AdWidgetHost,
    private val screen: String
) : IKShowWidgetAdListener {

    override fun onAdShowed() {
        manager.isShowing = true
        manager.isPending = false
        // The flags above are set before this coroutine starts; it is parented to a fresh
        // SupervisorJob rather than to the scope's job.
        manager.scope.launch(SupervisorJob()) { BlockRunnerOnce { manager.notifyImpression() }.run(this) }
        manager.trackEvent("showed", screen)
        manager.schedule("loadAd") { describeShowed(screen) }
    }

    override fun onAdShowFail(error: IKAdError) {
        // With keepLoaded set, isShowing keeps its value after a failed show; isPending is cleared
        // either way.
        if (!manager.keepLoaded) manager.isShowing = false
        manager.isPending = false
        // The error callback runs on the Main dispatcher, unlike the impression and click
        // notifications, which add no dispatcher.
        manager.scope.launch(SupervisorJob() + Dispatchers.Main) { BlockRunner { manager.onError(error) }.run(this) }
        manager.trackEvent("show_failed", screen, "error_code" to error.code.toString(), "message" to error.message)
        manager.schedule("loadAd") { describeShowFail(screen, error) }
    }

    override fun onAdClick() {
        manager.scope.launch(SupervisorJob()) { BlockRunnerOnce { manager.notifyClick() }.run(this) }
        manager.schedule("loadAd") { describeClick(screen) }
    }

    private companion object {
        fun describeShowed(screen: String) = "screen = $screen, showed"
        fun describeShowFail(screen: String, error: IKAdError) = "screen = $screen, show fail: $error"
        fun describeClick(screen: String) = "screen = $screen, onAdClick"
    }
}
