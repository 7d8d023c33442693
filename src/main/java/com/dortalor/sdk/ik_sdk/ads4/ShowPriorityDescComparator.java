/*
 * Sorts adapters so the highest showPriority comes first.
 */
package com.dortalor.sdk.ik_sdk.ads4;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders adapters by showPriority in descending order.
 */
public final class ShowPriorityDescComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // b and a are swapped to invert the natural order: priorities 3 and 5 give
        // compareValues(5, 3) > 0, so 5 sorts ahead.
        return ComparisonsKt.compareValues(((IKAdapterDto) b).getShowPriority(), ((IKAdapterDto) a).getShowPriority());
    }
}
