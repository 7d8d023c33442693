/*
 * Discards load success and failure alike; nothing is recorded, forwarded or logged for either
 * callback.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/** [AdLoadListener] that ignores all load events. */
internal class NoOpLoadListener : AdLoadListener {
    override fun onAdLoaded() = Unit

    override fun onAdLoadFail(error: IKAdError) = Unit
}
