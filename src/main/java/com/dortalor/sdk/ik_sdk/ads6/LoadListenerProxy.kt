/*
 * Forwards each internal load result to a nullable public listener and passes errors through
 * unchanged. When the listener is null, both callbacks do nothing.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/**
 * Proxy for IKLoadAdListener to AdLoadListener bridging.
 */
internal class LoadListenerProxy(private val listener: IKLoadAdListener?) : AdLoadListener {
    override fun onAdLoaded() = listener?.onAdLoaded() ?: Unit
    override fun onAdLoadFail(error: IKAdError) = listener?.onAdLoadFail(error) ?: Unit
}
