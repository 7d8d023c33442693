/*
 * Loads one adapter and suspends until its AdLoadCallback2 continuation is resumed. The adapter's
 * adNetwork value picks the loader held by AdEventHub, and each loader gets the parent scope, the
 * adapter and the callback. The shared success counter is passed on to that callback. A network
 * with no matching value, or a missing Max or FairBid loader, is reported to the same callback as
 * AD_NETWORK_NULL.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicInteger

internal class AdapterLoadCoroutine(
    private val adLabel: String,
    private val dto: IKAdapterDto,
    private val scope: CoroutineScope,
    private val successCount: AtomicInteger
) {

    suspend fun execute() {
        AdEventHub.registerLabel("loadAdLabel") { buildLoadLabel(adLabel, dto) }
        val adNetwork = dto.adNetwork

        // The suspension also ends if the coroutine is cancelled, which
        // suspendCancellableCoroutine turns into a CancellationException. AdLoadCoroutine's
        // awaitAll waits on this for every adapter.
        suspendCancellableCoroutine { continuation ->
            val callback = AdLoadCallback2(
                successCount = successCount,
                continuation = continuation,
                adLabel,
                dto
            )

            when (adNetwork) {
                // The AD_MOB and AD_MANAGER loaders are used without a null check, unlike the
                // AD_MAX and AD_FAIR_BID loaders below.
                AdNetwork.AD_MOB.value -> AdEventHub.adMobLoader.value.load(scope, dto, callback)
                AdNetwork.AD_MANAGER.value -> AdEventHub.adManagerLoader.value.load(scope, dto, callback)
                AdNetwork.AD_MAX.value -> {
                    val loader = AdEventHub.maxLoader.value
                    if (loader != null) {
                        loader.load(scope, dto, callback)
                    } else {
                        callback.onAdLoadFail(IKAdError(IKSdkErrorCode.AD_NETWORK_NULL))
                    }
                }
                AdNetwork.AD_FAIR_BID.value -> {
                    val loader = AdEventHub.fairBidLoader.value
                    if (loader != null) {
                        loader.load(scope, dto, callback)
                    } else {
                        callback.onAdLoadFail(IKAdError(IKSdkErrorCode.AD_NETWORK_NULL))
                    }
                }
                else -> callback.onAdLoadFail(IKAdError(IKSdkErrorCode.AD_NETWORK_NULL))
            }
        }
    }

    private companion object {
        /**
         * For the label "home", the result is "home, process " followed by the adapter's adNetwork
         * value.
         */
        fun buildLoadLabel(adLabel: String, dto: IKAdapterDto): String {
            return "$adLabel, process ${dto.adNetwork}"
        }
    }
}
