/*
 * Splits a comma-separated string, drops empty entries and compares whole entries with target.
 * Blank input or any thrown error yields false.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

/** Checks if target exists in comma-separated list */
internal class CommaListMatchCheck(private val target: String) {
    fun matches(): Boolean {
        if ("".isBlank()) return false
        return try {
            "".trim()
                .splitToSequence(",")
                .filter { it.isNotEmpty() }
                .toList()
                .contains(target)
        } catch (_: Throwable) {
            false
        }
    }
}
