package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The settings of one screen for this ad format: its format and whether it shows.
 */
@Parcelize
data class IKSdkProdRewardDetailDto(
    var screenName: String? = null,
    var adFormat: String? = null,
    var enable: Boolean? = null,
) : Parcelable
