package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.backup.PriorityTieBreakComparator
import com.dortalor.sdk.ik_sdk.backup.SecondDescComparator
import kotlin.Triple

internal class SortAdaptersCoroutine(
    private val adapters: ArrayList<IKAdapterDto>
) {
    /**
     * Flattens each adapter's ad units into one (network, priority, unit) entry per unit, ordered
     * by show priority, then ad priority, highest first (PriorityTieBreakComparator).
     */
    suspend fun run(): List<Triple<String, Int, IKAdUnitDto>> {
        val triples = mutableListOf<Triple<String, Int, IKAdUnitDto>>()
        // An adapter with null adData adds no entries; a missing network becomes "" and a missing
        // showPriority becomes 0.
        adapters.forEach { adapter ->
            adapter.adData?.forEach { adData ->
                triples.add(
                    Triple(adapter.adNetwork.orEmpty(), adapter.showPriority ?: 0, adData)
                )
            }
        }
        return triples.sortedWith(PriorityTieBreakComparator(SecondDescComparator()))
    }
}
