package com.dortalor.sdk.ik_sdk.backup;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import java.util.Comparator;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

/**
 * Дублирует {@link PriorityTieBreakOrderComparator}, но поверх {@link SecondDescRankComparator}.
 */
public final class PriorityTieBreakRankComparator implements Comparator {
    public final SecondDescRankComparator baseComparator;

    public PriorityTieBreakRankComparator(
            SecondDescRankComparator base
    ) {
        this.baseComparator = base;
    }

    @Override
    public int compare(Object a, Object b) {
        // Only a tie on SECOND reaches the adPriority comparison below.
        int base = this.baseComparator.compare(
                (Triple<IKAdapterDto, Integer, IKAdUnitDto>) a,
                (Triple<IKAdapterDto, Integer, IKAdUnitDto>) b
        );
        if (base != 0) return base;

        // baseComparator даёт 0.
        // adPriority юнита считаем 0, если поле пустое.
        // null vs 100 -> a может идти позже b, null vs null -> 0.
        Integer ua = ((Triple<IKAdapterDto, Integer, IKAdUnitDto>) b).getThird().getAdPriority();
        if (ua == null) ua = 0;
        Integer ub = ((Triple<IKAdapterDto, Integer, IKAdUnitDto>) a).getThird().getAdPriority();
        if (ub == null) ub = 0;

        return ComparisonsKt.compareValues(ua, ub); // DESC по adPriority
    }
}
