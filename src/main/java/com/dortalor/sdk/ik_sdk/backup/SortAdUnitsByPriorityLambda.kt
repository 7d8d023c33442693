/*
 * Flattens every adapter's ad units into (network, priority, unit) triples and drops the units
 * that the widget's ad size rules out for the adapter's network. It returns the rest ordered by
 * the given comparators, and because sortedWith is stable, ties keep adapter order.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto

class SortAdUnitsByPriorityLambda(val adapters: ArrayList<IKAdapterDto>, val itemAds: IKSdkProdWidgetDetailDto) {

  public fun sort(): List<Triple<String, Int, IKAdUnitDto>> {
    val adUnits = mutableListOf<Triple<String, Int, IKAdUnitDto>>()
    for (adapter in this.adapters) {
      val nullableAdUnits = adapter.adData
      if (nullableAdUnits != null) {
        for (adUnit in nullableAdUnits) {
          // Units of networks other than AdMob / Ad Manager are only kept for normal or adaptive sizes
          val condition =
            !(adapter.adNetwork == AdNetwork.AD_MOB.value || adapter.adNetwork == AdNetwork.AD_MANAGER.value) && itemAds.adSize != null
            && !(itemAds.adSize?.adType == "normal" || itemAds.adSize?.adType == "adaptive")
          if (condition) {
            continue
          }
          else {
            // A missing network becomes "" and a missing priority becomes 0, so every triple holds
            // non-null values for the comparators.
            val adNetwork = adapter.adNetwork ?: ""
            val showPriority = adapter.showPriority ?: 0
            adUnits.add(Triple(adNetwork, showPriority, adUnit))
          }
        }
      }
    }
    return adUnits.sortedWith(PriorityTieBreakOrderComparator(SecondDescOrderComparator()))
  }
}
