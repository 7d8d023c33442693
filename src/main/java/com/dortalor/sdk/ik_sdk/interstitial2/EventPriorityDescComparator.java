/*
 * Comparator for sorting IKCustomEventData items by getP; both arguments are cast, so any other
 * element type throws ClassCastException.
 */
package com.dortalor.sdk.ik_sdk.interstitial2;

import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders events by priority, highest first; a missing priority counts as 0
public final class EventPriorityDescComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Integer p = ((IKCustomEventData) second).getP();
        int secondPriority = p != null ? p.intValue() : 0;
        Integer p2 = ((IKCustomEventData) first).getP();
        // The second item's value comes first in the call: first p=1 and second p=4 gives
        // compareValues(4, 1) > 0, so the 4 sorts ahead; null counts as 0.
        return ComparisonsKt.compareValues(Integer.valueOf(secondPriority), Integer.valueOf(p2 != null ? p2.intValue() : 0));
    }
}
