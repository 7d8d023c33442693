/*
 * Reads a bill flag, giving false when the key is missing or BillPrefs is not yet initialised.
 */
package com.dortalor.sdk.ik_sdk.prefs

suspend fun ReadBillBoolean(key: String): Boolean {
    return BillPrefs.prefs?.getBoolean(key, false) ?: false
}
