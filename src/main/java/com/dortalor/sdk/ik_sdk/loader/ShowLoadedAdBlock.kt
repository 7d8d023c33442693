/*
 * Suspends while passing the given ad, which may be null, to the loader's showLoadedAd.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class ShowLoadedAdBlock(
    private val loader: AdEventTracker,
    private val ad: IKSdkBaseLoadedAd?
) {
    suspend fun run() {
        loader.showLoadedAd(ad)
    }
}
