/*
 * Returns the ad manager handler's readiness result for flag as an untyped value.
 */
package com.dortalor.sdk.ik_sdk.ads5

internal class SetFlagLambda(private val flag: Boolean) {
    suspend operator fun invoke(): Any =
        ConsentRepository.adManagerHandler.value.checkReady(flag, 4)
}
