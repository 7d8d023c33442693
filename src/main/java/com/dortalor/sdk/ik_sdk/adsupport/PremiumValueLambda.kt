/*
 * Suspends on a load requester fetch and passes its raw result to function.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.sdk.ik_sdk.adflow.AdLoadRequester

suspend fun premiumValueLambda(function: (Any?) -> Unit) {
    val result = AdLoadRequester.instance.fetch(false)
    function.invoke(result)
}
