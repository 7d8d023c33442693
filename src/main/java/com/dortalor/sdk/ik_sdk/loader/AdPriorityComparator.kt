/*
 * Puts ad units in descending adPriority order; e.g. 4, null, 7 sort as 7, 4, null, with null
 * taken as 0.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto

/** Orders ad units by adPriority, highest first; a missing priority counts as 0. */
class AdPriorityComparator : Comparator<IKAdUnitDto> {
    override fun compare(a: IKAdUnitDto, b: IKAdUnitDto): Int = compareValues(b.adPriority ?: 0, a.adPriority ?: 0)
}
