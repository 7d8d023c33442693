/*
 * Runs one attempt to show a widget ad for a screen, passing it through premium, view presence,
 * visibility and remote-detail checks before handing it to the controller's show method for that
 * format. Failures after the view check go through a WidgetAdShowListener built for the screen,
 * while the premium failure goes straight to the controller's showListener. The detail is fetched
 * on Dispatchers.IO and awaited, so invoke suspends until it arrives. The screen, format and
 * recalled fields on eventBase are set before any format branch runs.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class WidgetAdShowTask(
    private val adManager: WidgetAdController,
    private val screen: String
) {
    suspend operator fun invoke() {
        // Premium check
        if (!PremiumChecker.isAllowed()) {
            adManager.logStep("loadAd") { premiumErrorMessage(screen) }
            // The premium failure is reported in a separately launched coroutine whose parent is a
            // fresh SupervisorJob rather than the scope's job, and invoke returns without waiting
            // for the listener.
            adManager.scope.launch(SupervisorJob()) {
                BlockRunnerOnce({
                    adManager.showListener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
                }).run(this)
            }
            return
        }

        // View presence check
        if (adManager.view == null) {
            // With no view, no listener hears of the failure; only an empty block runs.
            adManager.scope.launch(SupervisorJob()) { BlockRunnerOnce({}).run(this) }
            return
        }

        // markStage comes after both early returns, so a premium or missing-view exit records no
        // pre_show stage.
        adManager.markStage("pre_show", screen)

        val showListener = WidgetAdShowListener(adManager, screen)

        // Visibility check
        if (adManager.view?.visibility == View.GONE) {
            adManager.logStep("loadAd") { viewHiddenMessage(screen) }
            // Only GONE fails here, with detail "1"; an INVISIBLE view passes this check.
            return showListener.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE, "1"))
        }

        // Fetch ad detail (async on IO)
        val routeDetail = adManager.scope.async(Dispatchers.IO) {
            val result = WidgetDetailFetcher(adManager, screen)()
            result
        }.await()


        // A null detail means no ad configuration was found for this screen.
        if (routeDetail == null) {
            adManager.logStep("loadAd") { noScreenIdMessage(screen) }
            showListener.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        // enable is nullable, and null counts as disabled just like false.
        if (routeDetail.enable != true) {
            adManager.logStep("loadAd") { disabledMessage(screen) }
            showListener.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
            return
        }

        // Start showing
        adManager.prepareShow()
        adManager.logStep("loadAd") { startShowMessage(screen, routeDetail) }
        adManager.eventBase.screen = screen
        adManager.eventBase.adFormat = routeDetail.adFormat.orEmpty()
        adManager.eventBase.recalled = false

        // Pre-show tracking is skipped only for the C1 and C2 collapse formats.
        if (routeDetail.adFormat != IKAdFormat.BANNER_COLLAPSE_C1.value && routeDetail.adFormat != IKAdFormat.BANNER_COLLAPSE_C2.value) {
            adManager.eventBase.trackPreShow(adManager.adSlot, AdScriptName.getShowValue())
        }

        // Dispatch by format
        adManager.onFormatSelected(routeDetail.adFormat, screen, routeDetail)
        // The format string is matched against each IKAdFormat value; an unknown format matches no
        // branch, so nothing is shown and no failure is reported, even though onFormatSelected has
        // already run.
        when (routeDetail.adFormat) {
            IKAdFormat.BANNER.value -> {
                adManager.markFormat(IKAdFormat.BANNER)
                adManager.showBanner(screen, showListener, routeDetail)
            }

            // MREC is recorded under BANNER_INLINE and shown inline, anchored at the bottom.
            IKAdFormat.BANNER_INLINE.value, IKAdFormat.MREC.value -> {
                adManager.markFormat(IKAdFormat.BANNER_INLINE)
                adManager.showInline(screen, showListener, routeDetail, isAnchorsBottom = true)
            }

            IKAdFormat.BANNER_COLLAPSE.value -> {
                adManager.markFormat(IKAdFormat.BANNER_COLLAPSE)
                adManager.showCollapse(screen, showListener, routeDetail)
            }

            IKAdFormat.NATIVE.value -> {
                adManager.markFormat(IKAdFormat.NATIVE)
                adManager.showNative(screen, showListener, routeDetail)
            }

            IKAdFormat.NATIVE_BANNER.value -> {
                adManager.markFormat(IKAdFormat.NATIVE_BANNER)
                adManager.showNativeBanner(screen, showListener, routeDetail)
            }

            IKAdFormat.BANNER_COLLAPSE_C1.value -> {
                adManager.markFormat(IKAdFormat.BANNER_COLLAPSE_C1)
                // A missing collapseCount is stored as 0 before the show starts.
                adManager.collapseCount = routeDetail.collapseCount ?: 0
                adManager.showCollapseC1(screen, showListener, routeDetail)
            }

            IKAdFormat.BANNER_COLLAPSE_C2.value -> {
                adManager.markFormat(IKAdFormat.BANNER_COLLAPSE_C2)
                adManager.collapseCount = routeDetail.collapseCount ?: 0
                adManager.showCollapseC2(screen, showListener, routeDetail)
            }
        }
    }

    /**
     * These messages are passed to logStep inside lambdas, so they are built only when logStep
     * calls them.
     */
    companion object {
        private fun premiumErrorMessage(screen: String): String {
            return "screen = " + screen + ", error: " + IKSdkErrorCode.USER_PREMIUM
        }

        private fun viewHiddenMessage(screen: String): String {
            return "screen = " + screen + ", show fail: " + IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE
        }

        private fun noScreenIdMessage(screen: String): String {
            return "screen = " + screen + ", show fail: " + IKSdkErrorCode.NO_SCREEN_ID_AD
        }

        private fun disabledMessage(screen: String): String {
            return "screen = " + screen + ", show fail: " + IKSdkErrorCode.DISABLE_SHOW
        }

        private fun startShowMessage(
            screen: String,
            routeDetail: IKSdkProdWidgetDetailDto
        ): String {
            // For example, screen "home" with adFormat "native" gives "screen = home, start show
            // adFormat: native", and a null format prints as "null".
            return "screen = " + screen + ", " + "start show adFormat: " + (routeDetail.adFormat)
        }
    }
}
