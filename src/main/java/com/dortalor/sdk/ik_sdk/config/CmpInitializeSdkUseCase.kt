/*
 * One suspending entry point that callers invoke directly; it returns nothing.
 */
package com.dortalor.sdk.ik_sdk.config

/** Starts the ad SDK once the consent (CMP) step allows it. */
internal interface CmpInitializeSdkUseCase {
    suspend operator fun invoke()
}
