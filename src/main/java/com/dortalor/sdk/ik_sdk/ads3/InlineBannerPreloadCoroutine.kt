/*
 * Runs the per-screen preload once BannerPreloadCoroutine's checks have passed. It requires a
 * widget detail for the screen whose enable is true, plus a non-empty adapter list from the shared
 * manager. Each adapter of one of four supported networks starts loading on the manager's matching
 * loader. All the loaders share a single CountDownLatch and a single AtomicBoolean through their
 * LatchAdLoadListener instances. A blocking await() then holds the thread until the latch reaches
 * zero, after which the listener is told of a load or startInAppFlow is launched.
 */
package com.dortalor.sdk.ik_sdk.ads3

import android.content.Context
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.adsupport.BannerAdLoadListenerCopy
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Preloads ads for a screen: starts loading every supported adapter with a [LatchAdLoadListener],
 * waits on the latch, then reports a loaded ad or launches the fallback when none loaded.
 */
internal class InlineBannerPreloadCoroutine(
    private val screenId: String,
    private val listener: BannerAdLoadListenerCopy,
    private val context: Context
) {

    internal suspend fun CoroutineScope.preloadAd() {
        val prodDetail = AdDataRepository.getProdWidgetDetail(screenId)

        if (prodDetail == null) {
            Logger2.logDebug("BannerInlineController_") { describeNoScreenIdFail() }
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        // enable is nullable, and only true passes this check: both null and false end with
        // DISABLE_PRELOAD.
        if (prodDetail.enable != true) {
            Logger2.logDebug("BannerInlineController_") { describeDisablePreloadFail() }
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.DISABLE_PRELOAD))
            return
        }

        val adapters = InlineBannerAdManager.instance.loadAdapters(screenId)

        if (adapters.isNullOrEmpty()) {
            Logger2.logDebug("BannerInlineController_") { describeNoDataFail() }
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }

        // One count per adapter; await() below waits until every adapter has reported.
        val latch = CountDownLatch(adapters.size)
        val hasLoadedAd = AtomicBoolean(false)

        for (adapter in adapters) {
            // Adapters are matched by comparing their adNetwork against each AdNetwork's value, so
            // every other network goes to the else branch below.
            when (adapter.adNetwork) {
                AdNetwork.AD_MOB.value,
                AdNetwork.AD_MANAGER.value,
                AdNetwork.AD_MAX.value,
                AdNetwork.AD_FAIR_BID.value -> {

                    // Each of the four networks maps to its own loader on InlineBannerAdManager.
                    // The else branch is there because adNetwork is compared as a plain value
                    // rather than an enum.
                    val adInstance = when (adapter.adNetwork) {
                        AdNetwork.AD_MOB.value -> InlineBannerAdManager.instance.adSizeResolver
                        AdNetwork.AD_MANAGER.value -> InlineBannerAdManager.instance.adSizeProvider
                        AdNetwork.AD_MAX.value -> InlineBannerAdManager.instance.maxAdapter
                        AdNetwork.AD_FAIR_BID.value -> InlineBannerAdManager.instance.adRequester
                        else -> null
                    }

                    // Every loader gets a new LatchAdLoadListener that shares the same flag and
                    // latch; these two objects are how results come back to this method.
                    adInstance?.loadAd(
                        coroutineScope = this,
                        context = context,
                        adapterResponse = adapter,
                        onAdLoadListener = LatchAdLoadListener(hasLoadedAd, latch)
                    )

                }

                else -> {
                    // Adnetwork this does not apply, must countDown()
                    latch.countDown()
                }
            }
        }

        // await() blocks the thread itself, not just the coroutine. For example, with three
        // adapters where one is an unsupported network, that branch counts down once in the loop,
        // and the other two counts must be released elsewhere before execution continues.
        latch.await()

        // Only when the flag is still false after the wait is startInAppFlow launched, as a child
        // coroutine of this scope. The method then returns without calling listener.onAdLoaded.
        if (!hasLoadedAd.get()) {
            launch {
                startInAppFlow(listener)
            }
            return
        }

        // hasLoadedAd.get() == true
        listener.onAdLoaded()
    }

    /**
     * The messages are built lazily inside the Logger2.logDebug lambdas and share one format with
     * BannerPreloadCoroutine's builders.
     */
    private companion object {
        fun describeNoScreenIdFail(): String =
            "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.NO_SCREEN_ID_AD}"

        fun describeDisablePreloadFail(): String =
            "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.DISABLE_PRELOAD}"

        fun describeNoDataFail(): String =
            "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}"
    }

}
