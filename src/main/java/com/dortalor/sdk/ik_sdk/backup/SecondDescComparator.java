/*
 * Orders triples by their second element, largest first.
 */
package com.dortalor.sdk.ik_sdk.backup;

import java.util.Comparator;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

/**
 * Сравниваем тройки по SECOND по убыванию.
 */
public final class SecondDescComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // compareValues ranks null lowest, so after the swap triples with a null second sort last.
        return ComparisonsKt.compareValues((Comparable) ((Triple) b).getSecond(), (Comparable) ((Triple) a).getSecond());
    }
}
