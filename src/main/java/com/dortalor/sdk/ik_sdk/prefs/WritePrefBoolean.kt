/*
 * Saves a boolean in the data store; ignored until DataPrefs.init has opened it.
 */
package com.dortalor.sdk.ik_sdk.prefs

suspend fun WritePrefBoolean(key: String, value: Boolean) {
    DataPrefs.putBoolean(key, value)
}
