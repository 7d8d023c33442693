package com.dortalor.sdk.ik_sdk.backup;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import java.util.Comparator;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

/**
 * Дублирует {@link PriorityTieBreakComparator}, но поверх {@link SecondDescOrderComparator}.
 */
public final class PriorityTieBreakOrderComparator implements Comparator {
    public final SecondDescOrderComparator baseComparator;

    public PriorityTieBreakOrderComparator(
            SecondDescOrderComparator base
    ) {
        this.baseComparator = base;
    }

    @Override
    public int compare(Object a, Object b) {
        // The primary key is SECOND, descending.
        int base = this.baseComparator.compare(
                (Triple<IKAdapterDto, Integer, IKAdUnitDto>) a,
                (Triple<IKAdapterDto, Integer, IKAdUnitDto>) b
        );
        if (base != 0) return base;

        // baseComparator даёт 0.
        // Следующий ключ сортировки — adPriority юнита: null значение считается 0.
        // null vs 1 -> a может идти позже b, null vs null -> 0.
        Integer ua = ((Triple<IKAdapterDto, Integer, IKAdUnitDto>) b).getThird().getAdPriority();
        if (ua == null) ua = 0;
        Integer ub = ((Triple<IKAdapterDto, Integer, IKAdUnitDto>) a).getThird().getAdPriority();
        if (ub == null) ub = 0;

        return ComparisonsKt.compareValues(ua, ub); // DESC по adPriority
    }
}
