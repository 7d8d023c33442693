package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/** No-op listener passed to [AdManager.reportResult] after showing the best ad. */
internal class EmptyAdListener : AdLoadListener {
    /**
     * Both callbacks deliberately do nothing, so the reported result reaches no one.
     */
    override fun onAdLoaded() {}
    override fun onAdLoadFail(error: IKAdError) {}
}
