/*
 * Suspends to load the stored consent from the repository, then hands the loaded value to
 * function.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.sdk.ik_sdk.ads5.ConsentRepository

suspend fun awaitAndInvokeLambda(function: (Any?) -> Unit) {
    val consent = ConsentRepository.instance.loadConsent()
    function.invoke(consent)
}
