package com.dortalor.android.sdk.data.dto.sdk

/**
 * The priorities of a loaded ad of one network, used to pick the ad to show.
 */
data class SDKAdPriorityDto(
    val adNetwork: String,
    val adPriority: Int,
    val showPriority: Int,
)
