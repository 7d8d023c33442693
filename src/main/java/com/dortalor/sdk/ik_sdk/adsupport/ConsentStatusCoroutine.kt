package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.sdk.ik_sdk.ads5.ConsentRepository

import kotlin.jvm.internal.Ref

/**
 * Reads the consent status and stores it in [isGrantedStatus].
 */
suspend fun loadConsentStatus(isGrantedStatus: Ref.BooleanRef) {
    // Suspends until the repository returns the status, then stores it for the caller.
    val status = ConsentRepository.instance.fetchConsentStatus()
    isGrantedStatus.element = status
}
