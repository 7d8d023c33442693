/*
 * Saves a string in the bill store, overwriting any earlier value for that key.
 */
package com.dortalor.sdk.ik_sdk.prefs

suspend fun WriteBillString(key: String, value: String) {
    BillPrefs.setString(key, value)
}
