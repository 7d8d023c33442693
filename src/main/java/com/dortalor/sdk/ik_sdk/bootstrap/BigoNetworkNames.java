/*
 * Holds two fixed lists of lowercase network names; one list holds the same two names as the
 * other, plus "unattributed".
 */
package com.dortalor.sdk.ik_sdk.bootstrap;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Ad network name lists used for Bigo matching.
 */
public abstract class BigoNetworkNames {

    /**
     * Holds both Bigo spellings from bigoNames plus "unattributed", so a match against this list
     * also accepts that third value.
     */
    public static final List<String> networkNames = CollectionsKt.listOf(new String[]{
            "bigo ads",
            "bigoads",
            "unattributed"
    });

    public static final List<String> bigoNames = CollectionsKt.listOf(new String[]{
            "bigo ads",
            "bigoads"
    });
}
