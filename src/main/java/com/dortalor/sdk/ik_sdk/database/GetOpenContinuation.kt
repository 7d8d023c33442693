/*
 * Holds the resume state for a suspended AdDataRepository.getOpen call, re-entering that call with
 * itself as completion each time it is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.database

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for AdDataRepository.getOpen.
 */
internal class GetOpenContinuation(val repo: AdDataRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Receives the whole Result wrapper passed to invokeSuspend, not its unwrapped value.
     */
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Keeps the low bits and adds the sign bit, so 2 becomes Int.MIN_VALUE + 2.
        label = label or Int.MIN_VALUE
        return (suspend { repo.getOpen() }).startCoroutineUninterceptedOrReturn(this)
    }
}
