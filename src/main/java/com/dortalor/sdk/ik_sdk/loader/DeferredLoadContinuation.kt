// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.loader

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CompletableDeferred

/**
 * Holds the state of AdEventTracker.deferredLoad across suspensions, with owner passed as that
 * call's first argument; deferred is not read by this class.
 */
class DeferredLoadContinuation(
    val owner: AdEventTracker,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label = 0

    var deferred: CompletableDeferred<Any?>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits (label 1 becomes -2147483647) before
        // deferredLoad is re-entered with this continuation.
        label = label or Int.MIN_VALUE
        return AdEventTracker.deferredLoad(owner, null, null, null, 0, false, this)
    }
}
