/*
 * Keeps the resume state for AdSizeProvider.loadDefaultSize. On resume it records the outcome,
 * sets the high bit of state and calls loadDefaultSize again with a null Context and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.ads2

import android.content.Context
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BannerSizeContinuation(
    private val repository: AdSizeProvider,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return repository.loadDefaultSize(null as Context?, this)
    }
}
