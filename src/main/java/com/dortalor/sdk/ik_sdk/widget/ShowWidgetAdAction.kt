/*
 * Looks up the host's screen configuration and shows the matching ad format, reporting to the
 * recall listener when the view is gone, no configuration exists or showing is disabled. Once
 * those checks pass, it stamps the event base, records a pre-show event for every format except C1
 * and C2 collapse banners, prepares the format, then hands off to the show method for that format.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

internal class ShowWidgetAdAction(
    private val manager: AdWidgetHost,
    private val listener: RecallAdListener,
) {

    suspend fun run() {
        // Only GONE stops here; an INVISIBLE view or a null view goes on.
        if (manager.view?.visibility == View.GONE) {
            listener.onAdShowFail(
                IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE, "3")
            )
            return
        }
        // A null repository gives a null detail, which is reported as no ad for the screen.
        val repository = manager.repository.value as AdDataRepository?
        val detail = repository?.getProdWidgetDetail(manager.screenName)

        if (detail == null) {
            listener.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }
        // enable is nullable, so null counts as disabled just like false.
        if(detail.enable != true) {
            listener.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
            return
        }

        manager.eventBase.apply {
            screen = manager.screenName
            adFormat = detail.adFormat.orEmpty()
            recalled = true
        }
        if (detail.adFormat != IKAdFormat.BANNER_COLLAPSE_C1.value && detail.adFormat != IKAdFormat.BANNER_COLLAPSE_C2.value) {
            manager.eventBase.trackPreShow(manager.screenName, AdScriptName.getShowValue())
        }

        manager.prepareFormat(detail.adFormat, manager.screenName, detail)
        // Formats are matched by their string value; an unknown or null format matches no branch,
        // so after prepareFormat nothing is shown and no callback fires.
        when (detail.adFormat) {
            IKAdFormat.BANNER.value -> {
                manager.showBanner(manager.screenName, listener, detail)
            }

            IKAdFormat.BANNER_INLINE.value, IKAdFormat.MREC.value -> {
                manager.showInlineBanner(manager.screenName, listener, detail, false)
            }

            IKAdFormat.BANNER_COLLAPSE.value -> {
                manager.showBannerCollapse(manager.screenName, listener, detail)
            }

            IKAdFormat.NATIVE.value -> {
                manager.showNative(manager.screenName, listener, detail)
            }

            IKAdFormat.NATIVE_BANNER.value -> {
                manager.showNativeBanner(manager.screenName, listener, detail)
            }
            IKAdFormat.BANNER_COLLAPSE_C1.value -> {
                manager.showBannerCollapseC1(manager.screenName, listener,detail)
            }
            IKAdFormat.BANNER_COLLAPSE_C2.value -> {
                manager.showBannerCollapseC2(manager.screenName, listener,detail)
            }
        }
    }
}
