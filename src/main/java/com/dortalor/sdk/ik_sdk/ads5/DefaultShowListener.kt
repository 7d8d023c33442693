/*
 * Gives an AdLoadListener whose success and IKAdError failure callbacks both have no effect.
 */
package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/** Load listener that ignores all callbacks. */
internal class DefaultShowListener : AdLoadListener {
    override fun onAdLoaded() {}
    override fun onAdLoadFail(error: IKAdError) {}
}
