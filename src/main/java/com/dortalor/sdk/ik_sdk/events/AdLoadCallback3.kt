/*
 * Forwards each load result around a ring of names until it reaches one that the implementer
 * overrides; a per-thread depth counter cuts off a ring that nobody overrides.
 */
package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Result of one network load: the loaded object of type [T] or an error. Callers and
 * implementers use different names for each result: the names of one result forward to each other
 * in a ring (see [aliasStep]), so whichever name a callback overrides is reached, whichever one the
 * caller calls.
 */
interface AdLoadCallback3<T> {
    /**
     * Example: with only onNativeAdLoaded overridden, a call to onLoaded reaches it in two steps,
     * through onLoaded and then onAdLoaded.
     */
    fun onLoaded(result: T): Unit = aliasStep { onAdLoaded(result) }
    fun onAdLoaded(result: T): Unit = aliasStep { onNativeAdLoaded(result) }
    fun onNativeAdLoaded(data: T): Unit = aliasStep { onLoaded(data) }

    fun onFailed(error: IKAdError): Unit = aliasStep { onAdLoadFailed(error) }
    fun onAdLoadFailed(error: IKAdError): Unit = aliasStep { onAdFailed(error) }
    fun onAdFailed(error: IKAdError): Unit = aliasStep { onAdFailedToLoad(error) }
    fun onAdFailedToLoad(error: IKAdError): Unit = aliasStep { onNativeAdFailed(error) }
    fun onNativeAdFailed(error: IKAdError): Unit = aliasStep { onFailed(error) }
}

/** How deep the current thread is in a ring of forwarding names. */
private val aliasDepth = ThreadLocal.withInitial { 0 }

/**
 * One step around a ring of forwarding names: a callback that overrides none of them ends the ring
 * after one turn instead of looping.
 */
internal fun aliasStep(next: () -> Unit) {
    val depth = aliasDepth.get()
    // Each step nests one level deeper, so a ring with no override runs 32 steps and the 33rd
    // returns without calling anything.
    if (depth >= 32) return
    aliasDepth.set(depth + 1)
    try {
        next()
    } finally {
        // Restored in finally, so a throwing override still leaves the depth where it was; a
        // delivery made from inside an override starts at the outer depth.
        aliasDepth.set(depth)
    }
}

/**
 * Hands [result] to a callback held without its type argument (a `Ref` of `AdLoadCallback3<*>`);
 * the caller knows the loaded object is the type the callback waits for.
 */
@Suppress("UNCHECKED_CAST")
fun AdLoadCallback3<*>.deliverLoaded(result: Any?) = (this as AdLoadCallback3<Any?>).onLoaded(result)
