/*
 * A listener whose success and failure callbacks do nothing, so every load outcome is dropped.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class SilentAdListener: AdLoadListener {
    override fun onAdLoaded() {

    }

    override fun onAdLoadFail(error: IKAdError) {

    }
}
