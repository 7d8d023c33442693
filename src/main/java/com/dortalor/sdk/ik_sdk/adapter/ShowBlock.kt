/*
 * Shows one banner as a suspend function object. The ad is taken out of the adapter with popAd, so
 * it leaves the cache before it is shown. When there is none, the listener gets
 * NOT_VALID_ADS_TO_SHOW with the adapter's network name.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.listener.ShowAdListener
import kotlinx.coroutines.CoroutineScope

/** Shows the best loaded MAX banner of the adapter, or reports that none is ready. */
internal class ShowBlock(
    private val adapter: MaxBannerAdapter,
    private val screen: String,
    private val scriptName: String,
    private val showAdListener: ShowAdListener,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Taking the ad removes it, so a second ShowBlock cannot show the same banner.
        val ad = adapter.popAd(0)
        if (ad == null) {
            showAdListener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), scriptName, adapter.adNetworkName)
            return
        }
        adapter.showAdWithAdObject(ad, screen, scriptName, showAdListener)
    }
}
