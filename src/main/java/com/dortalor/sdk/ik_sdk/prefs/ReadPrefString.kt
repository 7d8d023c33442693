/*
 * Returns the stored string, or the default when prefs are unset or hold no value.
 */
package com.dortalor.sdk.ik_sdk.prefs

/**
 * Reads a string from the data prefs; gives [default] until DataPrefs.init has run.
 */
suspend fun ReadPrefString(key: String, default: String = ""): String {
    return DataPrefs.prefs?.getString(key, default) ?: default
}
