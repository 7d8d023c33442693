/*
 * One suspending entry point, called as a function; it returns nothing.
 */
package com.dortalor.sdk.ik_sdk.config

/** Starts Playgap with the app key of the ad config. */
internal interface PlayGapKeyUseCase {
    suspend operator fun invoke()
}
