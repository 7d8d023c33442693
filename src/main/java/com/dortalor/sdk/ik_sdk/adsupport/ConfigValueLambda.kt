/*
 * Suspends on an ad manager fetch and passes its raw result to function.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.sdk.ik_sdk.ads3.AdManager

suspend fun configValueLambda(function: (Any?) -> Unit) {
    val result = AdManager.instance.fetch(false)
    function.invoke(result)
}
