/*
 * Asks the MAX handler, when one is set, whether it is ready; otherwise returns false.
 */
package com.dortalor.sdk.ik_sdk.ads5

internal class CheckFlagLambda(private val flag: Boolean) {
    suspend operator fun invoke(): Boolean {
        val adapter = ConsentRepository.maxHandler.value ?: return false
        return adapter.checkReady(flag, 4) as Boolean
    }
}
