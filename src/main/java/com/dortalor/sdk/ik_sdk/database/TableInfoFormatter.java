/*
 * Joins prefix, the current table info, middle and the old table info into one message string.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.util.TableInfo;

public abstract class TableInfoFormatter {
    public static String describeTables(String prefix, TableInfo currentInfo, String middle, TableInfo oldInfo) {
        // append(Object) turns a null argument into the text "null".
        return new StringBuilder(prefix).append(currentInfo).append(middle).append(oldInfo).toString();
    }
}
