/*
 * Starts one ad load for a single adapter and suspends the caller inside a cancellable
 * continuation. The continuation, the shared attempt and failure counters, and the adapter are
 * passed to a FirstAdLoadListener, which the chosen network loader receives.
 */
package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

private fun logLoadFirstAd(dto: IKAdapterDto): String {
    return "loadFirstAdInner process ${dto.adNetwork}"
}

internal suspend fun loadFirstAd(
    adapter: IKAdapterDto,
    scope: CoroutineScope,
    attempts: AtomicInteger,
    failures: AtomicInteger,
) {
    AdEventCallback.logEvent("loadFirstAds") { logLoadFirstAd(adapter) }
    suspendCancellableCoroutine { cont ->
        val listener = FirstAdLoadListener(attempts, cont, adapter, failures)
        val network = adapter.adNetwork
        // adNetwork is compared against each AdNetwork value. A MAX adapter with no maxAdapter
        // instance, or any unknown network, fails through the listener right away with
        // AD_NETWORK_NULL instead of loading.
        when (network) {
            AdNetwork.AD_MOB.value -> AdEventCallback.adMob.loadAd(scope, adapter, listener)
            AdNetwork.AD_MANAGER.value -> AdEventCallback.adManager.loadAd(scope, adapter, listener)
            AdNetwork.AD_MAX.value -> {
                val maxAdapter = AdEventCallback.maxAdapter
                if (maxAdapter != null) {
                    maxAdapter.loadAd(scope, adapter, listener)
                } else {
                    listener.onAdLoadFail(IKAdError(IKSdkErrorCode.AD_NETWORK_NULL))
                }
            }

            else -> {
                listener.onAdLoadFail(IKAdError(IKSdkErrorCode.AD_NETWORK_NULL))
            }
        }
    }
}
