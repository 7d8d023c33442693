/*
 * Loads the first ad through FirstAdController's timeout wrapper and never returns null, because a
 * null result becomes AdConfigKeys.defaultFirstAd.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys

internal class LoadFirstAd {
    suspend fun load(): IKSdkFirstAdDto {
        return FirstAdController.withTimeoutOrFallback(
            1000L,
            200L,
        ) { FetchFirstAd().fetch() } ?: AdConfigKeys.defaultFirstAd
    }
}
