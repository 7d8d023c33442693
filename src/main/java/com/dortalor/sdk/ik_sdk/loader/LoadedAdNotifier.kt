/*
 * Passes an ad that loaded after its timeout to ShownBlock.onAdLoadedAfterTimeout.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class LoadedAdNotifier(
    private val baseAd: ShownBlock,
    private val loadedAd: IKSdkBaseLoadedAd?,
) {
    internal suspend fun run() = baseAd.onAdLoadedAfterTimeout(loadedAd)
}
