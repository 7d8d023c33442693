/*
 * Compares triples on the second component in descending order; the seconds must be mutually
 * Comparable, or compareTo throws.
 */
package com.dortalor.sdk.ik_sdk.backup;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import java.util.Comparator;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

/**
 * Дублирует {@link SecondDescComparator} — используется в {@link PriorityTieBreakOrderComparator}
 * как основа для тай-брейка.
 */
public final class SecondDescOrderComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        // b goes first: seconds 4 and 9 give compareValues(9, 4) > 0, which puts the triple with 9
        // ahead; equal seconds return 0.
        return ComparisonsKt.compareValues(
                ((Comparable) ((Triple<IKAdapterDto, Integer, IKAdUnitDto>) b).getSecond()),
                ((Comparable) ((Triple<IKAdapterDto, Integer, IKAdUnitDto>) a).getSecond())
        );
    }
}
