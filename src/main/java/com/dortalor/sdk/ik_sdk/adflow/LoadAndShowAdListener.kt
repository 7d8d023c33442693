package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.listener.AdShowListener
import kotlin.jvm.internal.Ref

/**
 * The show events of one load-then-show of a native full-screen ad, passed on to the app's
 * [adsListener] by [RetryAdListener], which retries a failed load while [callCount] (from 1) lasts.
 */
internal class LoadAndShowAdListener(
    adsListener: AdShowListener,
    screen: String,
    showCollapseAdAfterLoadFail: Boolean,
    callCount: Ref.IntRef,
    itemAds: IKSdkProdWidgetDetailDto,
) : AdEventListener3 by RetryAdListener(adsListener, screen, showCollapseAdAfterLoadFail, callCount, itemAds)
