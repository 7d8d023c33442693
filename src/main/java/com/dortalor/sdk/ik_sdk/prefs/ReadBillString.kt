/*
 * Returns the stored bill string, the default if the key is missing, or an empty string if the
 * store is unopened.
 */
package com.dortalor.sdk.ik_sdk.prefs

suspend fun ReadBillString(key: String, default: String): String {
    return BillPrefs.prefs?.getString(key, default) ?: ""
}
