/*
 * Turns each adapter's list of unit ids into (network, priority, unit) triples, drops units that
 * the widget's ad size rules out, and returns a new list sorted by the comparator chain. Each unit
 * id gives at most one triple.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.sdk.ik_sdk.backup.SecondDescComparator
import com.dortalor.sdk.ik_sdk.backup.PriorityTieBreakComparator
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto

/**
 * Builds `(adNetwork, showPriority, adUnit)` triples for every matching ad unit and
 * returns them sorted. Networks other than AdMob and Ad Manager are only taken when the
 * widget has no ad size or its ad type is "normal" or "adaptive".
 */
internal suspend fun sortAdUnits(
    adUnits: ArrayList<IKAdapterDto>,
    widgetDetail: IKSdkProdWidgetDetailDto,
): List<Triple<String, Int, IKAdUnitDto>> {
        // The list is built in input order: adapters in list order, then each adapter's ids in
        // order.
        val sortedListAdUnit = mutableListOf<Triple<String, Int, IKAdUnitDto>>()

        // An adapter whose adData is null adds nothing. An adapter with three ids adds three
        // triples that share its network and priority.
        adUnits.forEach { adUnit ->
            adUnit.adData?.forEach { adUnitId ->
                when {
                    // AdMob and Ad Manager units are kept whatever the widget's ad size is, and a
                    // missing showPriority becomes 0.
                    adUnit.adNetwork == AdNetwork.AD_MOB.value -> {
                        sortedListAdUnit.add(
                            Triple(
                                adUnit.adNetwork ?: "",
                                adUnit.showPriority ?: 0,
                                adUnitId
                            )
                        )
                    }
                    adUnit.adNetwork == AdNetwork.AD_MANAGER.value -> {
                        sortedListAdUnit.add(
                            Triple(
                                adUnit.adNetwork ?: "",
                                adUnit.showPriority ?: 0,
                                adUnitId
                            )
                        )
                    }
                    // Every other network, including a null one, is kept only in these cases. For
                    // example, a null adNetwork, null showPriority and null adSize give ("", 0,
                    // id). Any other adType drops the unit silently.
                    widgetDetail.adSize == null || widgetDetail.adSize?.adType == "normal" || widgetDetail.adSize?.adType == "adaptive" -> {
                        sortedListAdUnit.add(
                            Triple(
                                adUnit.adNetwork ?: "",
                                adUnit.showPriority ?: 0,
                                adUnitId
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
        // sortedWith is stable, so triples that the comparators rank as equal keep the build order
        // above.
        return sortedListAdUnit.sortedWith(PriorityTieBreakComparator(SecondDescComparator()))
}
