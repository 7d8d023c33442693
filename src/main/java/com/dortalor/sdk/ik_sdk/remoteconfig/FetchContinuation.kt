/*
 * Hand-written continuation that runs RemoteConfigRepository.refresh() and waits for it to join.
 * The state field keeps the refresh from starting a second time when the continuation is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.remoteconfig

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation(completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    var state: Int = 0
    var name: String? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label on every resume.
        label =
            label or Int.MIN_VALUE
        // On resume after the suspended refresh, unwraps the outcome and rethrows it if it failed.
        if (state != 0) return result.getOrThrow()
        state = 1
        // Passes this continuation as the completion, so the join's outcome comes back through
        // invokeSuspend.
        return (suspend { RemoteConfigRepository.refresh().join() }).startCoroutineUninterceptedOrReturn(this)
    }
}
