/*
 * Reads a data flag, falling back to default when the key is absent, but false when DataPrefs is
 * unopened.
 */
package com.dortalor.sdk.ik_sdk.prefs

suspend fun ReadPrefBoolean(key: String, default: Boolean): Boolean {
    return DataPrefs.prefs?.getBoolean(key, default) ?: false
}
