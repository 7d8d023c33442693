/*
 * Records a column in the caller's map, then hands back a fresh set for the next step.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ColumnSetUtils {
    public static HashSet putColumnAndNewSet(HashMap holderColumnMap, String columnName, TableInfo.Column column, int size) {
        holderColumnMap.put(columnName, column);
        // size sets only the initial capacity, and the set returned is empty.
        return new HashSet(size);
    }
}
