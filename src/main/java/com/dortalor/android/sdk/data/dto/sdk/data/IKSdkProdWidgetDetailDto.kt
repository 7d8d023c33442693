package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The banner/native settings of one screen: its format, whether it shows and may fall back to a
 * backup ad, the ad size, where a collapsible banner collapses and how often, and the layout type.
 */
@Parcelize
data class IKSdkProdWidgetDetailDto(
    var screenName: String? = null,
    var adFormat: String? = null,
    var enable: Boolean? = null,
    var enableBackup: Boolean? = null,
    var adSize: IKAdSizeDto? = null,
    var collapsePosition: String? = null,
    var collapseCount: Int? = null,
    var layoutType: String? = null,
    var disableLoadAndShow: Boolean? = null,
) : Parcelable
