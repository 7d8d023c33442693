/*
 * Both helpers return the key unchanged, so callers get identical strings.
 */
package com.dortalor.sdk.ik_sdk.prefs

internal fun normalizeKey(key: String): String = key

internal fun buildKey(key: String): String {
    return key
}
