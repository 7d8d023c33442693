/*
 * Forwards a load result to the listener held in a shared reference, logs it, and then clears the
 * reference. Later calls through the same reference find no listener.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlin.jvm.internal.Ref

internal class LoadAdCallback(
    private val listenerRef: Ref.ObjectRef<AdLoadListener?>,
    private val manager: AdEventTracker,
) : AdLoadListener {
    override fun onAdLoaded() {
        listenerRef.element?.onAdLoaded()
        manager.log("loadAd loaded")
        listenerRef.element = null
    }

    override fun onAdLoadFail(error: IKAdError) {
        listenerRef.element?.onAdLoadFail(error)
        manager.log("loadAd fail")
        listenerRef.element = null
    }
}
