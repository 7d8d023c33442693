/*
 * Loads native ads for one screen from every adapter the loader returns, then reports one outcome
 * to the callback. AdMob, MAX and Ad Manager adapters go to their network loader with a
 * LoadResultListener that shares a single latch and a single success flag. Other networks count
 * the latch down at once. When the latch reaches zero, the callback gets onAdLoaded if the flag is
 * set; otherwise InAppFlowLambda is launched.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Preloads native ads for [screen] from every supported ad network. */
internal class PreloadAdsLambda(
    val screen: String,
    val callback: NativeAdLoadListener,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adapters = AdLoadRequester.adapterLoader.getAdapters(screen)
        // A null or empty list fails at once with NO_DATA_TO_LOAD_AD, and the in-app fallback is
        // not tried.
        if (adapters.isNullOrEmpty()) {
            Logger2.logDebug("IKNativeController_") { "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}" }
            callback.onAdLoadFail(
                IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD)
            )
            return
        }

        // One count per adapter, released when its load finishes
        val latch = CountDownLatch(adapters.size)
        // The same flag goes to every listener and is read only after the latch opens. For
        // example, one success among three adapters is enough for onAdLoaded.
        val hasNativeAdLoadSuccess = AtomicBoolean(false)

        // adapter.adNetwork is compared with the AdNetwork values, so any other name falls to the
        // else branch.
        adapters.forEach { adapter ->
            when (adapter.adNetwork) {
                AdNetwork.AD_MOB.value, AdNetwork.AD_MAX.value, AdNetwork.AD_MANAGER.value -> {
                    val adNetworkAdapter: AdEventTracker? = when (adapter.adNetwork) {
                        AdNetwork.AD_MOB.value -> AdLoadRequester.admobLoader.value
                        AdNetwork.AD_MAX.value -> AdLoadRequester.maxLoader.value
                        AdNetwork.AD_MANAGER.value -> AdLoadRequester.adManagerLoader.value
                        else -> null
                    }
                    adNetworkAdapter?.loadNativeAd(
                        scope,
                        adapter,
                        LoadResultListener(hasNativeAdLoadSuccess, latch),
                    )
                }

                else -> {
                    latch.countDown() // Unsupported network counts as failed load
                }
            }
        }

        // Wait for all ad loads to complete
        latch.await()

        // If none succeeded, fallback to in-app flow
        if (!hasNativeAdLoadSuccess.get()) {
            // The fallback runs as a new coroutine in the same scope. The callback is then reached
            // only through InAppFlowLambda's PreloadAdListener.
            scope.launch(block = InAppFlowLambda(callback))
        } else {
            callback.onAdLoaded()
        }
    }
}
