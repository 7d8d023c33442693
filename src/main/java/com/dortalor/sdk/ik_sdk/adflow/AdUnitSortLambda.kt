/*
 * Flattens every adapter's ad units into triples of network name, show priority and unit, then
 * orders them with a comparator chain so callers get one ranked list across all adapters.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.sdk.ik_sdk.backup.SecondDescComparator
import com.dortalor.sdk.ik_sdk.backup.PriorityTieBreakComparator
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope

class AdUnitSortLambda(private val adapters: ArrayList<IKAdapterDto>) {
    operator fun invoke(scope: CoroutineScope): List<Triple<String, Int, IKAdUnitDto>> {
        val units = buildList {
            // An adapter whose adData is null adds nothing. A missing network name becomes an
            // empty string and a missing priority becomes 0, so every triple can be compared.
            adapters.forEach { adapter ->
                adapter.adData?.forEach { adUnit ->
                    add(Triple(adapter.adNetwork.orEmpty(), adapter.showPriority ?: 0, adUnit))
                }
            }
        }
        // The whole ordering comes from this comparator pair, applied to the triples built above.
        val sorter = PriorityTieBreakComparator(SecondDescComparator())
        return units.sortedWith(sorter)
    }
}
