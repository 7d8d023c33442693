// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of BackupAdManager.retryLoad across suspensions; owner is passed as that call's
 * first argument rather than used as its receiver.
 */
class RetryLoadContinuation(
    val owner: BackupAdManager,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label = 0

    /**
     * items and reached are not read by this class; they keep values for retryLoad between
     * resumptions.
     */
    var items: ArrayList<IKAdUnitDto>? = null
    var reached = false

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return BackupAdManager.retryLoad(owner, false, this)
    }
}
