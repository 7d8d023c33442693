/*
 * Holds the suspended state of AdManager.loadAdUnit between suspensions and calls back into it
 * when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.ads3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CompletableDeferred

/** Continuation state for [AdManager.loadAdUnit]. */
internal class LoadAdContinuation(
    private val loader: AdManager,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    /**
     * Keeps the awaited deferred across a suspension.
     */
    var deferred: CompletableDeferred<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the frame as resumed. The call gets null arguments and so must read
        // its state from these fields.
        this.label = this.label or Int.MIN_VALUE
        return loader.loadAdUnit(null, null, null, null, this)
    }
}
