/*
 * Removes one given ad through the tracker when remove is called from a coroutine.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class RemoveAdCoroutine(
    private val manager: AdEventTracker,
    private val ad: IKSdkBaseLoadedAd,
) {
    suspend fun remove() {
        manager.removeAd(ad)
    }
}
