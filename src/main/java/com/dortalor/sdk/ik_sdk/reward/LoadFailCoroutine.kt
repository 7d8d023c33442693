/*
 * Suspending extension that passes a load error straight to the listener's onAdLoadFail.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal suspend fun RewardAdLoadListener.loadFailCoroutine(error: IKAdError) {
    onAdLoadFail(error)
}
