package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/** Load listener that ignores all events. */
internal class NoOpAdLoadListener : AdLoadListener {
    /**
     * Both events are dropped, so a load done with this listener reports nothing to anyone.
     */
    override fun onAdLoaded() {}
    override fun onAdLoadFail(error: IKAdError) {}
}
