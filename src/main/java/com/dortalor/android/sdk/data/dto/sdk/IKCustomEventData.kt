package com.dortalor.android.sdk.data.dto.sdk

/**
 * A requested ad unit of a placement-based network: its priority, its unit id and the time-out
 * (ms) it was requested with.
 */
data class IKCustomEventData(
    val p: Int?,
    val unitValue: String,
    val time: Long,
)
