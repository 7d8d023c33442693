/*
 * Runs the show path of the SAW banner widget. It stops with a failure action when the premium
 * check refuses showing or the host view is GONE. Otherwise it tracks the pre-show event, resets
 * the event base to this placement as a non-recalled banner, and resolves the widget detail for
 * the banner format. After hiding the loader and preparing the host, it either shows the widget
 * with a SawAdListener or, when the detail is disabled, sends a DISABLE_SHOW failure to that same
 * listener, so flags and tracking are updated the same way as a real failure.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Shows the SAW banner widget: checks the premium state and the view's visibility, then
 * shows the ad with its widget detail or reports the failure.
 */
internal class ShowWidgetFlow(private val host: WidgetAdController) {

    suspend operator fun invoke() {
        if (!PremiumChecker.canShow()) {
            host.logLazy("loadSAWAd") { "showFail: ${IKSdkErrorCode.USER_PREMIUM}" }
            host.scope.launch(SupervisorJob()) {
                PremiumShowFailAction(host).execute()
            }
            return
        }

        // A null view passes this check, and so does an INVISIBLE one, since only an explicit GONE
        // stops the flow.
        if (host.view?.visibility == View.GONE) {
            host.logLazy("loadSAWAd") { "showFail: ${IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE}" }
            host.scope.launch(SupervisorJob()) {
                ViewGroupHiddenFailAction(host).execute()
            }
            return
        }

        WidgetAdController.trackEvent(host, "pre_show", host.placement)

        host.eventBase.screen = host.placement
        host.eventBase.adFormat = "banner"
        host.eventBase.recalled = false
        host.eventBase.trackPreShow(host.placement, AdScriptName.getShowValue())

        val callback2 = SawAdListener(host)

        // Falls back to an enabled banner detail when no stored detail exists
        val dto = (host.repository.value as AdDataRepository?)
            ?.getProdWidgetDetailByFormat(host.placement, IKAdFormat.BANNER)
            ?: IKSdkProdWidgetDetailDto(
                host.placement,
                IKAdFormat.BANNER.value,
                enable = true,
            )

        WidgetAdController.hideLoader(host)
        host.prepareShow()

        // enable is compared with true, so a null enable counts as disabled.
        if (dto.enable == true) {
            WidgetAdController.showWidget(host, host.placement, callback2, dto)
        } else {
            callback2.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
        }
    }
}
