/*
 * Reapplies the state of the ad the host already holds, then after a half-second pause makes the
 * given ad the host's loaded ad.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlinx.coroutines.delay

internal class DelayedAssignCoroutine(
    private val adManager: AdWidgetHost,
    private val loadedAd: IKSdkBaseLoadedAd
) {
    suspend fun run() {
        adManager.applyLoadedAdState(adManager.loadedAd)
        delay(500)
        adManager.loadedAd = loadedAd
    }
}
