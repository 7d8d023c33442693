/*
 * Flattens each adapter's ad units into (network, priority, ad unit) triples and returns them
 * sorted by a PriorityTieBreakComparator built around a SecondDescComparator.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.sdk.ik_sdk.backup.PriorityTieBreakComparator
import com.dortalor.sdk.ik_sdk.backup.SecondDescComparator
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

suspend fun AdPrioritySortCoroutine(adapterList: java.util.ArrayList<IKAdapterDto>): List<Triple<String, Int, IKAdUnitDto>> {
        val adList = mutableListOf<Triple<String, Int, IKAdUnitDto>>()
        for (adapter in adapterList) {
            val adData = adapter.adData
            if (adData != null) {
                for (ad in adData) {
                    // A null network becomes "" and a null showPriority becomes 0, so that adapter
                    // ranks as priority 0; an adapter with null adData adds nothing.
                    adList.add(Triple(adapter.adNetwork ?: "", adapter.showPriority ?: 0, ad))
                }
            }
        }
        val keyExtractor = SecondDescComparator()
        // sortedWith returns a new list and is stable, so triples the comparator ties keep their
        // flattening order.
        @Suppress("UNCHECKED_CAST")
        return adList.sortedWith(PriorityTieBreakComparator(keyExtractor) as Comparator<Triple<String, Int, IKAdUnitDto>>)
}
