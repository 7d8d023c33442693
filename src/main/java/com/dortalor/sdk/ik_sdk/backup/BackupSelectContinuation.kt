// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdSizeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for selectBackup, which is called through the IKBannerCollapseInlineController
 * class name rather than on an instance, so no owner is stored.
 */
class BackupSelectContinuation(
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label = 0

    /**
     * adUnits, network and adSize are not read by this class; they keep values for selectBackup
     * across a suspension.
     */
    var adUnits: ArrayList<IKAdUnitDto>? = null
    var network: AdNetwork? = null
    var adSize: IKAdSizeDto? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Keeps the resume point in the low bits and sets the sign bit, e.g. label 1 becomes
        // -2147483647; apart from this continuation, every argument passed is false, null or 0.
        label = label or Int.MIN_VALUE
        return IKBannerCollapseInlineController.selectBackup(false, null, null, null, 0, this)
    }
}
