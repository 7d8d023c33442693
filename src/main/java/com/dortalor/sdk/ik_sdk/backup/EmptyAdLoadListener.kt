/*
 * AdLoadListener that ignores both load success and failure, for callers that need a listener but
 * no reaction.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class EmptyAdLoadListener : AdLoadListener {
    override fun onAdLoaded() = Unit
    override fun onAdLoadFail(error: IKAdError) = Unit
}
