/*
 * Implements the load listener with empty callbacks; RetryAdListener passes it when resetting a
 * screen after a load.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class NoOpAdLoadListener : AdLoadListener {

    override fun onAdLoaded() {

    }

    override fun onAdLoadFail(error: IKAdError) {

    }
}
