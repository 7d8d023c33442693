package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Result of one network load: the loaded object of type [T] or an error. The other names of each
 * result forward to [onLoaded] and [onFailed].
 */
interface AdLoadCallback3<T> {
    fun onLoaded(result: T) {}
    fun onAdLoaded(result: T) = onLoaded(result)
    fun onNativeAdLoaded(data: T) = onLoaded(data)

    fun onFailed(error: IKAdError) {}
    fun onAdLoadFailed(error: IKAdError) = onFailed(error)
    fun onAdFailed(error: IKAdError) = onFailed(error)
    fun onAdFailedToLoad(error: IKAdError) = onFailed(error)
    fun onNativeAdFailed(error: IKAdError) = onFailed(error)
}

/**
 * Hands [result] to a callback held without its type argument (a `Ref` of `AdLoadCallback3<*>`);
 * the caller knows the loaded object is the type the callback waits for.
 */
@Suppress("UNCHECKED_CAST")
fun AdLoadCallback3<*>.deliverLoaded(result: Any?) = (this as AdLoadCallback3<Any?>).onLoaded(result)
