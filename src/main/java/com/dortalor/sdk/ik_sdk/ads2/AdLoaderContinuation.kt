/*
 * Keeps the state of a suspended AdManagerRewardedLoader.loadCoreAd call. Its fields hold the
 * values that call needs again after it resumes, and invokeSuspend passes the outcome back into
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.ads2

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import android.content.Context
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AdLoaderContinuation(
    private val loader: AdManagerRewardedLoader,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var parentLoader: AdManagerRewardedLoader? = null
    var requestInfo: Any? = null
    var listener: Any? = null
    var adUnitId: String? = null
    var adUnitConfig: IKAdUnitDto? = null
    var placement: String? = null
    var appContext: Context? = null
    var retryCount: Int = 0
    var index: Int = 0
    var startTime: Long = 0L
    var result: Any? = null
    var stateFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the high bit of stateFlags and keeps its other bits, then re-enters loadCoreAd with
        // null, zero and false arguments and this object as the continuation, returning whatever
        // that call returns.
        stateFlags = stateFlags or Int.MIN_VALUE
        return loader.loadCoreAd(null, null, null, null, 0, false, null, this)
    }
}
