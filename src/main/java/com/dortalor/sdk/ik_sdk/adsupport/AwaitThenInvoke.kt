/*
 * Hands the reward manager's loaded-ad check, called with false, to the callback.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.sdk.ik_sdk.reward.RewardAdManager

internal suspend fun awaitThenInvoke(callback: (Boolean) -> Unit) {
    callback(RewardAdManager.instance.hasLoadedAd(false))
}
