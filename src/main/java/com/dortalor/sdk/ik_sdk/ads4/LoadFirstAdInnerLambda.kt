/*
 * Starts a first ad load on one ad network and suspends until that network's callback reports
 * success or failure. A one-time listener goes to the loader chosen by adapterDto.adNetwork, and
 * unknown networks fail at once with AD_NETWORK_NULL. The two counters are passed in, and the
 * coroutine resumes only when a callback's increment makes their sum exactly 1, so only the first
 * outcome recorded in them counts.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicInteger

internal class LoadFirstAdInnerLambda(private val adapterDto: IKAdapterDto, private val scope: CoroutineScope, private val successCount: AtomicInteger, private val failCount: AtomicInteger) {
    companion object {
        fun buildLogMessage(adapterDto: IKAdapterDto): String {
            return "loadFirstAdInner process ${adapterDto.adNetwork}"
        }
    }

    internal suspend fun invoke() {
        AdConfigLoader.log("loadFirstAds") {
            buildLogMessage(adapterDto)
        }
        suspendCancellableCoroutine<Any?> { continuation ->
            val cb = object : AdOneTimeLoadListener {
                override fun onAdLoaded(data: Any?) {
                    // Both counters are read under one lock on successCount so the sum is
                    // consistent; from 0 and 0 this gives 1 and resumes, while a later callback
                    // sees 2 and does nothing.
                    val completed = synchronized(successCount) { successCount.incrementAndGet() + failCount.get() }
                    if (continuation.isActive && completed == 1) {
                        continuation.resume(data, null)
                    }
                }

                override fun onAdLoadFail(error: IKAdError) {
                    val completed = synchronized(successCount) { failCount.incrementAndGet() + successCount.get() }
                    if (continuation.isActive && completed == 1) {
                        // A failure resumes with null rather than throwing, so invoke returns
                        // normally either way.
                        continuation.resume(null, null)
                    }
                }
            }
            when (adapterDto.adNetwork) {
                AdNetwork.AD_MOB.value -> {
                    AdConfigLoader.adMobLoader.value.loadFirstAd(scope, adapterDto, cb)
                }
                AdNetwork.AD_MANAGER.value -> {
                    AdConfigLoader.adManagerLoader.value.loadFirstAd(scope, adapterDto, cb)
                }
                AdNetwork.AD_MAX.value -> {
                    // The Max and FairBid loaders may be null, and then the callback fails at
                    // once.
                    val loader = AdConfigLoader.adMaxLoader.value
                    if (loader != null) {
                        loader.loadFirstAd(scope, adapterDto, cb)
                    } else {
                        cb.onAdLoadFail(IKAdError(IKSdkErrorCode.AD_NETWORK_NULL))
                    }
                }
                AdNetwork.AD_FAIR_BID.value -> {
                    val loader = AdConfigLoader.adFairBidLoader.value
                    if (loader != null) {
                        loader.loadFirstAd(scope, adapterDto, cb)
                    } else {
                        cb.onAdLoadFail(IKAdError(IKSdkErrorCode.AD_NETWORK_NULL))
                    }
                }
                else -> {
                    cb.onAdLoadFail(IKAdError(IKSdkErrorCode.AD_NETWORK_NULL))
                }
            }
        }
    }
}
