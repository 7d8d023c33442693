/*
 * Sets the key to true in the bill store; a no-op before BillPrefs.init.
 */
package com.dortalor.sdk.ik_sdk.prefs

suspend fun MarkBillTrue(key: String) {
    BillPrefs.setBoolTrue(key)
}
