/*
 * Holds the resume state for a suspended AdDataRepository.getProdOpenDetail call, including the
 * key it was asked for. It re-runs the call with itself as completion on each resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.database

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for AdDataRepository.getProdOpenDetail.
 */
internal class GetProdOpenDetailContinuation(val repo: AdDataRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * The key must be set before resuming, since it is read again when the call restarts.
     */
    var key: String? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // A null key is passed on as an empty string rather than failing.
        return (suspend { repo.getProdOpenDetail(key.orEmpty()) }).startCoroutineUninterceptedOrReturn(this)
    }
}
