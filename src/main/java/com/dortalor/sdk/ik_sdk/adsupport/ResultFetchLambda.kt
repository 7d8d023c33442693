/*
 * Suspends on an event hub fetch and passes its raw result to function.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.sdk.ik_sdk.ads4.AdEventHub

suspend fun resultFetchLambda(function: (Any?) -> Unit) {
    val result = AdEventHub.instance.fetch(false)
    function.invoke(result)
}
