/*
 * Holds a fixed list of two config key names, "feature_fcm" and "meta", that are grouped as
 * ignored keys.
 */
package com.dortalor.sdk.ik_sdk.bootstrap;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ConfigIgnoreList {

    public static final List<String> ignoredKeys = CollectionsKt.listOf(new String[]{
            "feature_fcm",
            "meta"
    });
}
