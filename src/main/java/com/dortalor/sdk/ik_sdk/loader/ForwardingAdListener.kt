/*
 * Passes load results to the listener held in ref, clears the owner's loading state and logs each
 * outcome.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlin.jvm.internal.Ref

internal class ForwardingAdListener(
    private val ref: Ref.ObjectRef<AdLoadListener?>,
    private val owner: AdEventTracker
) : AdLoadListener {

    override fun onAdLoadFail(error: IKAdError) {
        // On failure the loading state is cleared before the listener is notified; on success it
        // is cleared after.
        owner.setLoading(false)
        ref.element?.onAdLoadFail(error)
        owner.track("loadAd fail")
        // Clearing ref after passing on the result means any later callback finds null and reaches
        // no listener.
        ref.element = null
    }

    override fun onAdLoaded() {
        ref.element?.onAdLoaded()
        owner.setLoading(false)
        owner.track("loadAd loaded")
        ref.element = null
    }
}
