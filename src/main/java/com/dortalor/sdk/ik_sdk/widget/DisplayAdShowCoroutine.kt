/*
 * Runs one show attempt for a display widget view: a premium gate, then checks on the anchor
 * view's visibility, the placement's config entry and its enable flag, and a widget layout that
 * must exist before the view goes to AdLoadRequester.show. After the premium gate, every rejection
 * is reported through a DisplayAdShowListener, which updates the controller flags, notifies the
 * listener and logs.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.sdk.ik_sdk.adflow.AdLoadRequester
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Coroutine that executes show for display ad view: runs showWithDisplayAdView flow.
 */
internal class DisplayAdShowCoroutine(
    private val controller: AdWidgetHost,
    private val placement: String,
    private val view: IkmDisplayWidgetAdView,
) {
    suspend operator fun invoke() {
        if (!PremiumChecker.isPremium()) {
            controller.scope.launch(SupervisorJob()) {
                controller.listener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            }
            controller.log("showWithDisplayAdView") { "showFail: ${IKSdkErrorCode.USER_PREMIUM}" }
            return
        }

        // Set before the remaining checks, so even a rejected attempt leaves eventBase pointing at
        // this placement with format native.
        controller.eventBase.screen = placement
        controller.eventBase.adFormat = "native"
        controller.eventBase.trackPreShow(placement, AdScriptName.getShowValue())

        val showListener = DisplayAdShowListener(controller, placement)
        val windowView = controller.anchorView
        // Only GONE rejects here; an INVISIBLE anchor or a null anchorView passes this check.
        if (windowView != null && windowView.visibility == View.GONE) {
            showListener.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE, "5"))
            return
        }

        val adSdkObject = controller.repositoryFlow.value?.getProdWidgetDetail(placement)

        if (adSdkObject == null) {
            showListener.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }
        // A null enable flag counts as disabled, the same as false.
        if (adSdkObject.enable != true) {
            showListener.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
            return
        }

        AdWidgetHost.prepare(controller)
        // Reuses the existing layout or else creates one; storing it below lets later attempts
        // reuse it.
        val group = controller.widgetLayout ?: controller.createWidgetLayout()
        if (group == null) {
            val error = IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL, "4")
            // Only this rejection also calls trackShowFailed, with "unknown" as its first
            // argument.
            controller.eventBase.trackShowFailed("unknown", placement, AdScriptName.getShowValue(), error)
            showListener.onAdShowFail(error)
            return
        }
        controller.widgetLayout = group
        AdLoadRequester.show(
            adPlacement = placement,
            adView = view,
            callback = WidgetAdCallback(controller, placement, showListener, adSdkObject)
        )
    }
}
