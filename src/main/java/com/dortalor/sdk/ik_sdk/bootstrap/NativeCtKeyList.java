/*
 * Holds a fixed list of three native ad key names that share the "ik_native_ct_" prefix.
 */
package com.dortalor.sdk.ik_sdk.bootstrap;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NativeCtKeyList {

    public static final List<String> nativeAdKeys = CollectionsKt.listOf(new String[]{
            "ik_native_ct_it",
            "ik_native_ct_it_05",
            "ik_native_ct_op"
    });
}
