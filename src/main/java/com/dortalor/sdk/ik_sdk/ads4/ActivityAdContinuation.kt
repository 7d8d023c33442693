/*
 * Holds the suspended state of AdConfigLoader.showAd between resumptions, with fields that keep
 * the activity, ad unit id, listener, error and loader so showAd can carry on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.ads4

import android.app.Activity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ActivityAdContinuation(private val owner: AdConfigLoader, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var activity: Activity? = null
    var adUnitId: String? = null
    var listener: AdShowListener? = null
    var error: IKAdError? = null
    var result: Any? = null
    var state: Int = 0
    var adManager: AdConfigLoader? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flag the label so the suspend function resumes from its saved state
        state = state or Int.MIN_VALUE
        // Passes nulls for all four arguments; on resumption the fields saved here carry the state
        // instead.
        return owner.showAd(null, null, null, null, this)
    }
}
