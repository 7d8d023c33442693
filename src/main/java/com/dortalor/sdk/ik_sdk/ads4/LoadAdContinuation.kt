/*
 * Holds the suspended state of AdConfigLoader.loadAd; each resumption stores the outcome in result
 * and calls loadAd again with this object so it continues from its saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.ads4

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadAdContinuation(private val owner: AdConfigLoader, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0
    var adManager: AdConfigLoader? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flag the label so the suspend function resumes from its saved state
        state = state or Int.MIN_VALUE
        return owner.loadAd(this)
    }
}
