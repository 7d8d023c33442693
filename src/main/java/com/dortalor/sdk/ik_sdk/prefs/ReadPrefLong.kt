/*
 * Reads a long from the data store, returning default when the key is absent or the store is
 * unopened.
 */
package com.dortalor.sdk.ik_sdk.prefs

suspend fun ReadPrefLong(key: String, default: Long): Long {
   return DataPrefs.prefs?.getLong(key, default)?: default
}
