/*
 * Reads the first ad from FirstAdController's shared data holder, giving null when the holder is
 * empty.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto

internal class FetchFirstAd {
    suspend fun fetch(): IKSdkFirstAdDto? {
        return FirstAdController.dataHolder.value?.getFirstAd()
    }
}
