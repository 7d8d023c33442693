/*
 * Continuation for BannerAdManager.loadAdAndAwait. On resumption it records the result, marks
 * flags, and calls back into the owner with null arguments and itself, so the call's state has to
 * come from this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.backup

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CompletableDeferred

class BannerLoadContinuation(
    val owner: BannerAdManager,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var deferred: CompletableDeferred<Boolean>? = null

    var result: Any? = null
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        flags = flags or Int.MIN_VALUE
        return owner.loadAdAndAwait(
            null,
            null,
            null,
            null,
            this
        )
    }
}
