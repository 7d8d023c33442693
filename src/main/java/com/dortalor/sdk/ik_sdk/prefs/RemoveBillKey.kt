/*
 * Deletes the key from the bill store; nothing happens before BillPrefs.init.
 */
package com.dortalor.sdk.ik_sdk.prefs

suspend fun RemoveBillKey(key: String) {
    BillPrefs.removeKey(key)
}
