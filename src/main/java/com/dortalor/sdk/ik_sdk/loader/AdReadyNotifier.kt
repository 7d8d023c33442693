/*
 * Passes a loaded ad to ShownBlock.onAdReady as a suspending task.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class AdReadyNotifier(
    private val baseAd: ShownBlock,
    private val loadedAd: IKSdkBaseLoadedAd,
) {
    internal suspend fun run() = baseAd.onAdReady(loadedAd)
}
