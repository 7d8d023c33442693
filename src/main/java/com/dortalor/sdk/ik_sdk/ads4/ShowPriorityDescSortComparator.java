/*
 * Sorts IKAdapterDto objects from highest to lowest showPriority through Kotlin's compareValues.
 */
package com.dortalor.sdk.ik_sdk.ads4;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Duplicates {@link ShowPriorityDescComparator}.
 */
public final class ShowPriorityDescSortComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        // Arguments are reversed: a=10 and b=2 give compareValues(2, 10) < 0, so a with 10 stays
        // ahead.
        return ComparisonsKt.compareValues(
                ((IKAdapterDto) b).getShowPriority(),
                ((IKAdapterDto) a).getShowPriority()
        );
    }
}
