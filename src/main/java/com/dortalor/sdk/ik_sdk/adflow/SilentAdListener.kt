/*
 * Ignores both load outcomes; the suppress annotation only quiets the unused error parameter
 * warning.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

@Suppress("UNUSED_PARAMETER")
class SilentAdListener : AdLoadListener {
    override fun onAdLoaded() {
    }

    override fun onAdLoadFail(error: IKAdError) {
    }
}
