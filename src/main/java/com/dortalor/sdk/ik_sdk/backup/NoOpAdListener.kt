/*
 * A listener that drops both load outcomes, used where no result is needed, such as the preload.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class NoOpAdListener : AdLoadListener {
    override fun onAdLoaded() {
        // Ignore
    }

    override fun onAdLoadFail(error: IKAdError) {
        // Ignore
    }
}
