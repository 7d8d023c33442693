/*
 * Builds the same (network, priority, unit) triples as SortAdUnitsByPriorityLambda but keeps every
 * unit with no size filter. It orders them with the Rank comparator pair instead of the Order
 * pair.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

class SortAdUnitsLambda2(val adapters: ArrayList<IKAdapterDto>) {

  fun sort(): List<Triple<String, Int, IKAdUnitDto>> {
      val adUnits = mutableListOf<Triple<String, Int, IKAdUnitDto>>()
      for (adapter in adapters) {
        val nullableAdUnits = adapter.adData
        if (nullableAdUnits != null) {
          for (adUnit in nullableAdUnits) {
            val adNetwork = adapter.adNetwork ?: ""
            val showPriority = adapter.showPriority ?: 0
            adUnits.add(Triple(adNetwork, showPriority, adUnit))
          }
        }
      }
      // sortedWith is stable, so units the comparators treat as equal keep adapter order.
      return adUnits.sortedWith(PriorityTieBreakRankComparator(SecondDescRankComparator()))
  }
}
