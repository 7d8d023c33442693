// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.backup

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of owner.fallbackLoad across suspensions; completion is resumed with
 * fallbackLoad's final value.
 */
class FallbackLoadContinuation(
    val owner: BackupAdManager,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label = 0

    var loader: BackupAdManager? = null
    var index = 0
    var count = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit is added and the low bits survive, e.g. 3 becomes -2147483645, then
        // owner.fallbackLoad is re-entered with this continuation.
        label = label or Int.MIN_VALUE
        return owner.fallbackLoad(this)
    }
}
