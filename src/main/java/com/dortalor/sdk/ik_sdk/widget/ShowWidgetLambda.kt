/*
 * Runs a full-screen native widget show request through a chain of early exits, each with its own
 * error code, before handing the ad to IKNativeFullScreenController. The checks run in this order:
 * premium status, loading-view visibility, config lookup, enable flag, then layout. Apart from the
 * premium path, failures go through a WidgetAdListener, which clears host.isPending and forwards
 * the error to the host listener.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.adflow.IKNativeFullScreenController
import com.dortalor.sdk.ik_sdk.bootstrap.NativeCtKeyList
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob

internal class ShowWidgetLambda(
    private val host: AdWidgetHost,
    private val placement: String
) {

    companion object {
        /**
         * Log text passed to runAfterLoad when the premium check stops the show.
         */
        fun describePremiumFail(): String =
            "showFail: ${IKSdkErrorCode.USER_PREMIUM}"
    }


    suspend operator fun invoke() {

        // 1) Premium check
        if (!PremiumChecker.instance.isPremium()) {
            // This path skips WidgetAdListener, so host.isPending and host.isShowing stay as they
            // were, and only the host listener hears of the failure.
            host.runAfterLoad("loadAdFS") { describePremiumFail() }

            host.scope.launchWithSupervisorJob {
                host.listener?.onAdShowFail(
                    IKAdError(
                        code = IKSdkErrorCode.USER_PREMIUM,
                    )
                )
            }
            return
        }

        // 2) Track request existence
        AdWidgetHost.trackEvent(host, "ad_placement", placement)

        // 3) Create listener
        val listener = WidgetAdListener(host, placement)

        // 4) Check container visibility
        val loadingView = host.loadingView
        // A missing loading view does not block the show. Only GONE does, so an INVISIBLE view
        // still passes.
        if (loadingView != null &&
            loadingView.visibility == View.GONE
        ) {
            listener.onAdShowFail(
                IKAdError(
                    code = IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE,
                    message = "6"
                )
            )
            return
        }

        val adFormat = IKAdFormat.NATIVE_FULL
        val dto : IKSdkProdWidgetDetailDto?
        // 5) Resolve ad config, falling back to the native format
        if (NativeCtKeyList.nativeAdKeys.contains(placement)) {
             dto = IKSdkProdWidgetDetailDto(
                 placement,
                 adFormat.value,
                 true,
                 true
            )
        }else{
            // Tries NATIVE_FULL first, then NATIVE. A null repository value makes both lookups
            // null, which ends in NO_SCREEN_ID_AD.
            dto = host.adRepository.value?.getProdWidgetDetailByFormat(placement, adFormat)
                ?: host.adRepository.value?.getProdWidgetDetailByFormat(placement, IKAdFormat.NATIVE)
        }

        if (dto == null) {
            listener.onAdShowFail(
                IKAdError(
                    code = IKSdkErrorCode.NO_SCREEN_ID_AD,
                )
            )
            return
        }

        // A null enable counts as disabled, the same as false.
        if (dto.enable != true) {
            listener.onAdShowFail(
                IKAdError(
                    code = IKSdkErrorCode.DISABLE_SHOW,
                )
            )
            return
        }

        // 6) Prepare ad
        AdWidgetHost.prepareForShow(host)
        host.eventBase.screen = placement
        host.eventBase.adFormat = "native_full"
        host.eventBase.trackPreShow(placement, AdScriptName.getShowValue())

        // 7) Inject layout
        val layout = host.widgetLayout ?: host.createLayout()
        // With no stored layout and createLayout returning null, the failure is tracked with an
        // "unknown" network and then reported to the listener.
        if (layout == null) {
            val err = IKAdError(
                code = IKSdkErrorCode.VIEW_GROUP_NULL,
                message = "5",
            )
            host.eventBase.trackShowFailed(
                "unknown",
                placement,
                AdScriptName.getShowValue(),
                err
            )
            listener.onAdShowFail(err)
            return
        }

        // Storing the layout lets the next call reuse it instead of creating another.
        host.widgetLayout = layout
        IKNativeFullScreenController.instance.showNormalAd(
            placement,
            dto,
            WidgetAdEventListener(host, placement, listener, dto)
        )
    }
}
