/*
 * Flattens every adapter's ad units into (network, show priority, unit) triples. It returns them
 * as one list sorted by a PriorityTieBreakComparator built around a SecondDescComparator.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.sdk.ik_sdk.backup.PriorityTieBreakComparator
import com.dortalor.sdk.ik_sdk.backup.SecondDescComparator
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

internal class AdUnitCollector(
    private val adapters: ArrayList<IKAdapterDto>,
) {
    fun collect(): List<Triple<String, Int, IKAdUnitDto>> {
        val ref = mutableListOf<Triple<String, Int, IKAdUnitDto>>()
        for (adapter in adapters) {
            // A missing network becomes an empty string and a missing priority becomes 0, so those
            // units are still kept. An adapter whose adData is null adds nothing.
            val adNetwork = adapter.adNetwork ?: ""
            val showPriority = adapter.showPriority ?: 0
            adapter.adData?.forEach { ref += Triple(adNetwork, showPriority, it) }
        }
        // The comparator is cast without a check to the triple's type, and this compiles only with
        // the suppression.
        @Suppress("UNCHECKED_CAST")
        return ref.sortedWith(PriorityTieBreakComparator(SecondDescComparator()) as Comparator<Triple<String, Int, IKAdUnitDto>>)
    }
}
