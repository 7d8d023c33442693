/*
 * Keeps the resume state of AdLoadRequester.loadAdapters: a label, the last result, a flag and an
 * adapter list. On each resume, invokeSuspend stores the result and calls loadAdapters again with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.adflow

import java.util.ArrayList
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Label/continuation holder for [AdLoadRequester.loadAdapters]. */
class LoadContinuation(
    val requester: AdLoadRequester,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    var flag: Boolean = false
    var adapters: ArrayList<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set on every resume while the lower bits of label are left as they were.
        label = label or Int.MIN_VALUE
        return AdLoadRequester.loadAdapters(requester, false, this)
    }
}
