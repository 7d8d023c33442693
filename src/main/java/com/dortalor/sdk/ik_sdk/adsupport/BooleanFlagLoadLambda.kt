/*
 * Suspends on an ad manager fetch and writes its result, cast to Boolean, into the shared flag.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.sdk.ik_sdk.ads3.AdManager
import kotlin.jvm.internal.Ref

suspend fun booleanFlagLoadLambda(flag: Ref.BooleanRef) {
    flag.element = AdManager.instance.fetch(false) as Boolean
}
