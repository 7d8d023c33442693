/*
 * Runs one widget ad show on a WidgetAdController: a premium check, a lookup of the widget detail
 * for the screen, visibility and config checks, event setup, and then a per-format show method.
 * Every failure after the premium check goes through a ShowListenerWrapper, not the raw listener.
 * Each early exit returns before onBeforeShow, so controller state is reset only for shows that
 * pass all checks.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker

internal suspend fun WidgetAdController.showWidgetAd(
    listener: IKShowWidgetAdListener?,
    adFormat: IKAdFormat,
    screenNew: String
) {
    // Check premium user
    if (!PremiumChecker.isPremium()) {
        log("loadAdCoreB1") {
            "format: $adFormat, screen: $screenNew error: ${IKSdkErrorCode.USER_PREMIUM}"
        }
        listener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
        return
    }
    
    // Get screen based on format
    var screenId = null as com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto?
    if (adFormat == IKAdFormat.BANNER_COLLAPSE) {
        screenId = repository.value?.getProdWidgetDetail("${screenNew}_bup_cl")
            ?: repository.value?.getProdWidgetDetail("backup_banner_cl")
    }
    if (adFormat == IKAdFormat.BANNER_INLINE || adFormat == IKAdFormat.MREC) {
        screenId = repository.value?.getProdWidgetDetail("${screenNew}_bup_inline")
            ?: repository.value?.getProdWidgetDetail("backup_banner_inline")
    }
    var screen = screenId?.screenName
    // The fallback name applies both when no detail was found and when the detail has no
    // screenName.
    if (screen == null) {
        screen = "backup_banner"
    }
    
    log("loadAdCoreB1") { "format: $adFormat, screenNew: $screen" }
    prepareScreen(screen)
    recordStep("pre_show", screen)

    // Wrap listener
    val showListenerWrapper = ShowListenerWrapper(this, listener, screen, adFormat)

    // Check view group visible
    if (hostView?.visibility == View.GONE) {
        showListenerWrapper.onAdShowFail(
            IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE, "2")
        )
        return
    }

    if (screenId == null) {
        showListenerWrapper.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
        return
    }

    // A null enable counts as disabled.
    if (screenId.enable != true) {
        showListenerWrapper.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
        return
    }

    // Reset state before show
    onBeforeShow()

    log("loadAdCoreB1") { 
        "format: $adFormat, screenNew: $screen start show adFormat: ${screenId.adFormat}" 
    }

    // Events are tagged with the requested screen name, not the resolved one.
    eventBase.screen = screenNew
    eventBase.adFormat = screenId.adFormat.orEmpty()
    eventBase.resetRecalled()

    // The C1 and C2 collapse formats skip pre-show tracking.
    if (screenId.adFormat != IKAdFormat.BANNER_COLLAPSE_C1.value &&
        screenId.adFormat != IKAdFormat.BANNER_COLLAPSE_C2.value
    ) {
        eventBase.trackPreShow(currentScreen, AdScriptName.getShowValue())
    }

    recordShowStart(screenId.adFormat, screenNew, screenId)

    // Dispatch follows the configured adFormat string, not the requested format. Banner, inline
    // and collapse receive screenNew, while native, native banner, C1 and C2 receive the resolved
    // screen. A null or unmatched format fails with NO_DATA_TO_LOAD_AD.
    when (screenId.adFormat) {
        IKAdFormat.BANNER.value -> showBanner(screenNew, showListenerWrapper, screenId)
        IKAdFormat.BANNER_INLINE.value,
        IKAdFormat.MREC.value -> showInline(screenNew, showListenerWrapper, screenId, false)
        IKAdFormat.BANNER_COLLAPSE.value -> showCollapse(screenNew, showListenerWrapper, screenId)
        IKAdFormat.NATIVE.value -> showNative(screen, showListenerWrapper, screenId)
        IKAdFormat.NATIVE_BANNER.value -> showNativeBanner(screen, showListenerWrapper, screenId)
        IKAdFormat.BANNER_COLLAPSE_C1.value -> showCollapseC1(screen, showListenerWrapper, screenId)
        IKAdFormat.BANNER_COLLAPSE_C2.value -> showCollapseC2(screen, showListenerWrapper, screenId)
        else -> {
            log("loadAdCoreB1") {
                "format: $adFormat, screenNew: $screen showFail: ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}"
            }
            showListenerWrapper.onAdShowFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
        }
    }
}
