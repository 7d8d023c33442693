package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/**
 * Load listener that ignores both the success and the failure result.
 */
class AdLoadCallback(handler: AdLoadHandler) : AdLoadListener {

    /**
     * The handler passed to the constructor is never stored, so both results are dropped.
     */
    override fun onAdLoaded() {}

    override fun onAdLoadFail(error: IKAdError) {}
}
