/*
 * Both load callbacks return Unit and do nothing, so any load outcome, including an error, is
 * silently dropped.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/**
 * [AdLoadListener] that ignores all load events.
 */
internal class NoOpAdLoadListener : AdLoadListener {
    override fun onAdLoaded() = Unit

    override fun onAdLoadFail(error: IKAdError) = Unit
}
