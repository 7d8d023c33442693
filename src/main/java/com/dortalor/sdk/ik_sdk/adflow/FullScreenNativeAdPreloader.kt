/*
 * Loads every configured adapter for one screen in parallel and reports a single outcome once all
 * have finished. If any load set the shared flag it calls onAdLoaded; otherwise it runs a fallback
 * in-app flow load through loadAds. A CountDownLatch sized to the adapter list gates that
 * decision, and each entry must count it down once, through LatchAdListener or directly for
 * unsupported networks and null adapters. With no adapters it reports NO_DATA_TO_LOAD_AD at once.
 */
package com.dortalor.sdk.ik_sdk.adflow

import android.content.Context
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.adsupport.FullScreenNativeAdLoadListener
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

internal class FullScreenNativeAdPreloader(
    private val adScreen: String,
    private val adListener: FullScreenNativeAdLoadListener?,
    private val context: Context,
) {

    suspend fun CoroutineScope.preload() {
        val controller = IKNativeFullScreenController.instance
        val dtos = controller.getScreenAdapters(adScreen)
        if (!dtos.isNullOrEmpty()) {
            // One count per dto. With three dtos, where one network is unknown and one adapter is
            // null, two counts drop immediately and await waits only on the remaining real load.
            val countDown = CountDownLatch(dtos.size)
            // Shared by every LatchAdListener, so a single successful load is enough to reach
            // onAdLoaded below.
            var hasAd = AtomicBoolean(false)
            dtos.forEach { dto ->
                when (dto.adNetwork) {
                    AdNetwork.AD_MOB.value,
                    AdNetwork.AD_MAX.value,
                    AdNetwork.AD_MANAGER.value -> {
                        val adapter = when (dto.adNetwork) {
                            AdNetwork.AD_MOB.value -> controller.getAdmobAdapter()
                            AdNetwork.AD_MAX.value -> controller.getMaxAdapter()
                            AdNetwork.AD_MANAGER.value -> controller.getAdManagerAdapter()
                            else -> null
                        }
                        // A null adapter (Max off) counts down at once, like a failed load.
                        adapter?.loadAd(
                            coroutineScope = this@preload,
                            context = context,
                            adapterResponse = dto,
                            onAdLoadListener = LatchAdListener(
                                hasAd,
                                countDown,
                            ),
                        ) ?: countDown.countDown()
                    }

                    else -> {
                        // Unsupported networks count down at once without marking success.
                        countDown.countDown()
                    }
                }
            }
            // CountDownLatch.await blocks the calling thread, not only the coroutine, until all
            // counts are in.
            countDown.await()
            if (hasAd.get()) {
                adListener?.onAdLoaded()
            } else {
                // Launched as a child of the receiver scope, so preload can return before the
                // fallback load reports to adListener through ForwardingLoadListener.
                launch {
                    controller.loadAds(
                        scope = controller.scope,
                        flow = AdScriptName.Flow.IN_APP,
                        listener = ForwardingLoadListener(adListener),
                    )
                }
            }
        } else {
            // A null or empty list skips loading entirely; adListener, if present, gets
            // NO_DATA_TO_LOAD_AD.
            Logger2.logError("IKNativeFullScreenController_") {
                "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}"
            }
            adListener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
        }
    }
}
