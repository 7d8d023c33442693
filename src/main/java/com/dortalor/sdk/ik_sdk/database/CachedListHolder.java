/*
 * Keeps one mutable, untyped list in a static field that all callers share.
 */
package com.dortalor.sdk.ik_sdk.database;

import java.util.ArrayList;

public abstract class CachedListHolder {
    public static ArrayList items = new ArrayList<>();
}
