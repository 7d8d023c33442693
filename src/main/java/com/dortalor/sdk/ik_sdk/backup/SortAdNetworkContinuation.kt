// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for sortAdNetwork, which is called through the BackupAdManager class name, so no
 * owner instance is stored.
 */
class SortAdNetworkContinuation(
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label = 0

    /**
     * adUnits and network are not read by this class; they carry values for sortAdNetwork across a
     * suspension.
     */
    var adUnits: ArrayList<IKAdUnitDto>? = null
    var network: AdNetwork? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE keeps the low bits and sets the sign bit, so label is always
        // negative after a resume.
        label = label or Int.MIN_VALUE
        return BackupAdManager.sortAdNetwork(false, null, null, 0, this)
    }
}
