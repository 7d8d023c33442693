/*
 * Holds the saved arguments, locals, result and label of AdEventCallback.showAd while it is
 * suspended; resuming it re-enters showAd with this object as the continuation. The file-level
 * suppressions allow subclassing ContinuationImpl, which is internal to the Kotlin standard
 * library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.ads5

import android.app.Activity
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of [AdEventCallback.showAd] between resumptions.
 */
internal class AppOpenShowContinuation(
    @JvmField val owner: AdEventCallback,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var manager: AdEventCallback? = null

    @JvmField
    var screen: String? = null

    @JvmField
    var listener: AdShowListener? = null

    @JvmField
    var activity: Activity? = null

    @JvmField
    var failNotifier: AppOpenAdShowHandler? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    /**
     * Stores the resumed result and sets the sign bit of label, then calls showAd with null
     * arguments so that the state it needs comes from this object's fields.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.showAd(null, null, null, this)
    }
}
