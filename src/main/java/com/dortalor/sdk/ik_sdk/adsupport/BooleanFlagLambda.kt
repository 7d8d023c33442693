/*
 * Suspends on a load requester fetch and writes its result, cast to Boolean, into the shared flag.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.sdk.ik_sdk.adflow.AdLoadRequester
import kotlin.jvm.internal.Ref

suspend fun booleanFlagLambda(ref: Ref.BooleanRef) {
    ref.element = AdLoadRequester.instance.fetch(false) as Boolean
}
