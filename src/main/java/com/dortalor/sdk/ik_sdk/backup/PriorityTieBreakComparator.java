/*
 * Orders triples of adapter, value and ad unit by the second value descending through the given
 * SecondDescComparator, and on a tie by the ad unit's adPriority descending, with null read as 0.
 */
package com.dortalor.sdk.ik_sdk.backup;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto;

import java.util.Comparator;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

/**
 * Tie-break: если SECOND равны — сортируем по adPriority по убыванию (null считается 0).
 */
public final class PriorityTieBreakComparator implements Comparator {
    public final SecondDescComparator baseComparator;

    public PriorityTieBreakComparator(SecondDescComparator base) {
        this.baseComparator = base;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Triple a = (Triple)o1;
        Triple b = (Triple)o2;

        // A non-zero base result decides the order alone; adPriority is read only on a tie.
        int result = this.baseComparator.compare(a, b);
        if (result != 0) {
            return result;
        } else {
            // This holds b's priority despite its name; reading b first gives descending order.
            Integer aAdUnitPriority = ((IKAdUnitDto)b.getThird()).getAdPriority();

            if (aAdUnitPriority == null) {
                aAdUnitPriority = 0;
            }

            Integer bAdUnitPriority = ((IKAdUnitDto)a.getThird()).getAdPriority();
            if (bAdUnitPriority == null) {
                bAdUnitPriority = 0;
            }

            // With equal seconds, a at null (0) and b at 3: compareValues(3, 0) > 0, so b sorts
            // first; two nulls tie at 0.
            return ComparisonsKt.compareValues(aAdUnitPriority, bAdUnitPriority);
        }
    }
}
