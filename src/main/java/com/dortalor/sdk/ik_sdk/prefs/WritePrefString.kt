/*
 * Stores a string under a key by forwarding to DataPrefs.putString.
 */
package com.dortalor.sdk.ik_sdk.prefs

/**
 * Does nothing until DataPrefs.init has run. The write is asynchronous through apply.
 */
suspend fun WritePrefString(key: String, value: String) {
    DataPrefs.putString(key, value)
}
