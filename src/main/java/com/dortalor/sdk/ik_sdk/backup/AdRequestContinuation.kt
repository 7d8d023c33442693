/*
 * Resumption object for a suspended BannerAdManager.loadAdForNetwork call; it extends the
 * coroutine runtime's internal ContinuationImpl, which the file-level suppressions make reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.backup

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AdRequestContinuation(
    val owner: BannerAdManager,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the lower flag bits.
        flags = flags or Int.MIN_VALUE
        return owner.loadAdForNetwork(
            null,
            null,
            null,
            null,
            this
        )
    }
}
