/*
 * Sorts triples by the second component, highest first, with the same swapped compareValues call
 * as SecondDescComparator.
 */
package com.dortalor.sdk.ik_sdk.backup;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import java.util.Comparator;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

/**
 * Дублирует {@link SecondDescComparator} — используется в {@link PriorityTieBreakRankComparator}
 * как основа для тай-брейка.
 */
public final class SecondDescRankComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        // If a's second is null and b's is 5, compareValues(5, null) returns 1 because null ranks
        // lowest, so the null triple moves behind.
        return ComparisonsKt.compareValues(
                ((Comparable) ((Triple<IKAdapterDto, Integer, IKAdUnitDto>) b).getSecond()),
                ((Comparable) ((Triple<IKAdapterDto, Integer, IKAdUnitDto>) a).getSecond())
        );
    }
}
