/*
 * Holds the suspended state of AdPreloader.preloadAds so that it can resume at the saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.ads3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [AdPreloader.preloadAds]. */
internal class PreloadContinuation(
    private val loader: AdPreloader,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var owner: AdPreloader? = null
    /**
     * The owner, index and count fields carry loop progress across a suspension.
     */
    var index = 0
    var count = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the frame as resumed, not new.
        this.label = this.label or Int.MIN_VALUE
        return loader.preloadAds(this)
    }
}
