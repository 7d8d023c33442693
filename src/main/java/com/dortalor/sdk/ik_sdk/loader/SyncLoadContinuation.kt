// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

/**
 * Holds the state of owner.syncLoad across suspensions; completion is resumed once syncLoad
 * returns a final value.
 */
class SyncLoadContinuation(
    val owner: AdEventTracker,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label = 0

    /**
     * loader, mutex and loadedAd are not read by this class; they carry values for syncLoad across
     * a suspension.
     */
    var loader: AdEventTracker? = null
    var mutex: Mutex? = null
    var loadedAd: IKSdkBaseLoadedAd? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit is added, so label 2 becomes -2147483646, and syncLoad is re-entered
        // with a null first argument and this continuation.
        label = label or Int.MIN_VALUE
        return owner.syncLoad(null, this)
    }
}
