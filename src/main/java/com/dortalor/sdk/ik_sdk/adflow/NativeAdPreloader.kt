/*
 * Loads a placement's native ad through every supported adapter at once and reports one combined
 * result. A CountDownLatch sized to the adapter list is counted down by each unsupported adapter
 * and by each load callback, while an AtomicBoolean records whether any load succeeded. After the
 * wait, the caller's listener gets onAdLoaded, or a fallback in-app load is launched.
 */
package com.dortalor.sdk.ik_sdk.adflow

import android.content.Context
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NativeAdPreloader(
    private val placement: String,
    private val listener: AdLoadListener,
    private val context: Context,
) {

    suspend fun preload(scope: CoroutineScope) {
        val adapters = AdLoadRequester.getAdapters(placement)
        // A null or empty adapter list fails at once with NO_DATA_TO_LOAD_AD and starts no
        // fallback.
        if (adapters.isNullOrEmpty()) {
            Logger2.logDebug(
                "IKNativeController_",
            ) { "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}" }
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        val latch = CountDownLatch(adapters.size)
        val isLoaded = AtomicBoolean(false)
        for (adapter in adapters) {
            // Unsupported networks count down immediately so the latch can still reach zero.
            if (adapter.adNetwork != AdNetwork.AD_MOB.value &&
                adapter.adNetwork != AdNetwork.AD_MAX.value &&
                adapter.adNetwork != AdNetwork.AD_MANAGER.value
            ) {
                latch.countDown()
                continue
            }
            val network = when (adapter.adNetwork) {
                AdNetwork.AD_MOB.value -> AdLoadRequester.admobLoader.value
                AdNetwork.AD_MAX.value -> AdLoadRequester.maxLoader.value
                AdNetwork.AD_MANAGER.value -> AdLoadRequester.adManagerLoader.value
                else -> null
            }
            network?.loadAd(
                coroutineScope = scope,
                context = context,
                adapterResponse = adapter,
                onAdLoadListener = object : AdLoadListener {
                    // The AtomicBoolean makes the flag written from callbacks visible to the
                    // thread released by await.
                    override fun onAdLoaded() { isLoaded.set(true); latch.countDown() }
                    override fun onAdLoadFail(error: IKAdError) { latch.countDown() }
                },
            )
        }
        // Blocks until every adapter has counted down
        latch.await()
        // The latch wait blocks the thread instead of suspending; afterwards one success is
        // enough, so with three adapters, one loaded and two failed still reports onAdLoaded.
        if (isLoaded.get()) {
            listener.onAdLoaded()
        } else {
            scope.launch {
                AdLoadRequester.loadAd(
                    AdLoadRequester.scope,
                    AdScriptName.Flow.IN_APP,
                    PreloadAdListener(listener),
                )
            }
        }
    }
}
