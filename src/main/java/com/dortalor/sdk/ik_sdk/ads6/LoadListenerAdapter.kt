/*
 * Forwards internal load callbacks to an optional public listener. When the listener is null, each
 * callback does nothing and returns Unit.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/**
 * Adapter bridging public IKLoadAdListener to internal AdLoadListener.
 */
internal class LoadListenerAdapter(private val listener: IKLoadAdListener?) : AdLoadListener {
    override fun onAdLoaded() = listener?.onAdLoaded() ?: Unit
    /**
     * The error reaches the public listener unchanged.
     */
    override fun onAdLoadFail(error: IKAdError) = listener?.onAdLoadFail(error) ?: Unit
}
