/*
 * Keeps the resume state for AdSizeProvider.resolveAdSize, including the repository and context
 * fields that call reads after it resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.ads2

import android.content.Context
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadAdContinuation3(
    private val loader: AdSizeProvider,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var repository: AdSizeProvider? = null
    var appContext: Context? = null
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the high bit of state without clearing the other bits, then re-enters resolveAdSize
        // with null arguments and this object as the continuation.
        state = state or Int.MIN_VALUE
        return loader.resolveAdSize(null, null, this)
    }
}
