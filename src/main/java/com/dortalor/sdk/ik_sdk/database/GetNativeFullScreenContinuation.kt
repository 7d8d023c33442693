package com.dortalor.sdk.ik_sdk.database

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for AdDataRepository.getNativeFullScreen.
 */
internal class GetNativeFullScreenContinuation(val repo: AdDataRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Stores the resumed outcome for getNativeFullScreen to pick up.
     */
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit so getNativeFullScreen knows it is resuming and reuses this object.
        label = label or Int.MIN_VALUE
        return repo.getNativeFullScreen(this)
    }
}
