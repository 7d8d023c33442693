/*
 * Ignores both load outcomes, so a caller such as AdPriorityLoader can start a screen-ad load
 * without handling its result.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class EmptyAdLoadListener : AdLoadListener {
    override fun onAdLoadFail(error: IKAdError) = Unit

    override fun onAdLoaded() = Unit
}
