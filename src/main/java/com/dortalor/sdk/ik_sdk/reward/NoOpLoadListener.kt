/*
 * Implements AdLoadListener with empty callbacks, for callers that must supply a listener but do
 * not act on load results.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class NoOpLoadListener : AdLoadListener {
    override fun onAdLoadFail(error: IKAdError) = Unit
    override fun onAdLoaded() = Unit
}
