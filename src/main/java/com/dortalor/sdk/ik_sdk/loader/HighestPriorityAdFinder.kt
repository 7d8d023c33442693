package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

/**
 * Chọn adUnit có priority cao nhất, ưu tiên các adUnit có label "preload"
 */
internal class HighestPriorityAdFinder(private val adapter: IKAdapterDto) {
    fun find(): IKAdUnitDto? {
        val preload = adapter.adData?.filter { it.label == "preload" }
        // Units labelled "preload" win over higher-priority unlabelled ones. A missing adPriority
        // ranks as 0, and on a tie the first unit is kept.
        if (!preload.isNullOrEmpty()) return preload.maxByOrNull { it.adPriority ?: 0 }
        return adapter.adData?.maxByOrNull { it.adPriority ?: 0 }
    }
}
