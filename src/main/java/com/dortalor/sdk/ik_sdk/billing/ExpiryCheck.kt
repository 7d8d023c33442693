/*
 * Reports whether 300000 ms (five minutes) have passed since the given start time; any failure
 * gives false.
 */
package com.dortalor.sdk.ik_sdk.billing

class ExpiryCheck(
    private val startTimeMs: Long
) {

    suspend operator fun invoke(): Boolean {
        return runCatching {
            (System.currentTimeMillis() - startTimeMs) >= 300000L
        }.getOrNull() ?: false
    }
}
