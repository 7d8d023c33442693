/*
 * Holds the resume state for a suspended AdDataRepository.getProdOpen call. On resume it records
 * the outcome, marks the label and restarts the call on the current thread with itself as
 * completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.database

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for AdDataRepository.getProdOpen.
 */
internal class GetProdOpenContinuation(val repo: AdDataRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit changes, so label 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        // Returns the call's value directly, or COROUTINE_SUSPENDED when it suspends again.
        return (suspend { repo.getProdOpen() }).startCoroutineUninterceptedOrReturn(this)
    }
}
