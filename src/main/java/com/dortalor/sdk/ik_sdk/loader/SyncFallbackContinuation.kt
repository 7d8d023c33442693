// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

/**
 * Holds the state of owner.syncFallback across suspensions; completion is resumed with
 * syncFallback's final value.
 */
class SyncFallbackContinuation(
    val owner: AdEventTracker,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label = 0

    var loader: AdEventTracker? = null
    /**
     * loader, mutex and loadedAd are not read by this class; they hold values for syncFallback
     * while it is suspended.
     */
    var mutex: Mutex? = null
    var loadedAd: IKSdkBaseLoadedAd? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE leaves the resume point in the low bits, e.g. 0 becomes
        // -2147483648, before syncFallback is called again.
        label = label or Int.MIN_VALUE
        return owner.syncFallback(null, this)
    }
}
