package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.sdk.ik_sdk.widget.DisplayAdHolder

/**
 * A native ad loaded ahead of time (e.g. for the exit dialog): the loaded ad, its priorities and
 * its format, shown later in an IkmWidgetAdView.
 */
class IkmDisplayWidgetAdView(
    adObject: Any?,
    val priority: SDKAdPriorityDto?,
    val adFormat: String,
) : DisplayAdHolder(adObject, priority, adFormat)
