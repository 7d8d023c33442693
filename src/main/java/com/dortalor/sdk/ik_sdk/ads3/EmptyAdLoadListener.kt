/*
 * A load listener that ignores both success and failure. RetryingAdListener registers it for a
 * screen after a load failure.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class EmptyAdLoadListener : AdLoadListener {
    override fun onAdLoadFail(error: IKAdError) = Unit
    override fun onAdLoaded() = Unit
}
