/*
 * Picks a delay: the fallback when primary is exactly zero, otherwise primary.
 */
package com.dortalor.sdk.ik_sdk.ads6

class FallbackDelayCoroutine(private val primary: Long, private val fallback: Long) {
    fun run(): Long = if (primary == 0L) fallback else primary
}
