/*
 * Loads the adapters for a screen and starts a load on each one whose network has a loader. A
 * CountDownLatch sized to the whole adapter list is lowered at once for skipped adapters.
 * Dispatched adapters get the latch and a shared AtomicBoolean through a PreloadAdListener. After
 * the wait, a set flag reports onAdLoaded; otherwise a backup load is launched in the receiver
 * scope.
 */
package com.dortalor.sdk.ik_sdk.ads3

import android.content.Context
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.adsupport.BannerAdLoadListener
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.PreloadCandidatesCoroutine(screenId: String, payload: BannerAdLoadListener, context: Context) {
    val adapterList = AdManager.instance.loadAdapters(screenId)
    if (adapterList.isNullOrEmpty()) {
        payload.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
        Logger2.logDebug("BannerController") { noScreenIdMessage() }
        return
    }

    val validNetworks = listOf(
        AdNetwork.AD_MOB.value,
        AdNetwork.AD_MAX.value,
        AdNetwork.AD_FAIR_BID.value,
        AdNetwork.AD_IK.value,
        AdNetwork.AD_MANAGER.value
    )

    // Example: adapters on AD_MOB, AD_IK and an unlisted network give a count of 3. The last two
    // count down in the loop, since AD_IK passes the filter but maps to no loader, so the wait
    // hangs on the one AdMob count.
    val latch = CountDownLatch(adapterList.size)
    val hasAdLoaded = AtomicBoolean(false)

    for (adapter in adapterList) {
        // A null adNetwork is not in validNetworks, so it is skipped as well.
        if (adapter.adNetwork !in validNetworks) {
            latch.countDown()
            continue
        }

        val listener = PreloadAdListener(hasAdLoaded, latch)
        val showHandler = when (adapter.adNetwork) {
            
            AdNetwork.AD_MOB.value -> AdManager.adLoaderLazy.value
            
            AdNetwork.AD_MAX.value -> AdManager.maxAdapterLazy.value
            
            AdNetwork.AD_FAIR_BID.value -> AdManager.showHandlerLazy.value
            
            AdNetwork.AD_MANAGER.value -> AdManager.adManagerLoaderLazy.value
            
            else -> null
        }

        Logger2.logDebug("BannerController") { loadPreloadAdMessage() }
        if (showHandler != null) {
            showHandler.loadAd(this, context, adapter, listener)
        } else {
            // No loader for this network, so it will never report back
            latch.countDown()
        }
    }

    // await blocks the current thread, not only the coroutine, so it holds an IO dispatcher thread
    // until the count reaches zero.
    latch.await()
    if (hasAdLoaded.get()) {
        payload.onAdLoaded()
    } else {
        this.launch {
            PreloadBackupAdCoroutine(payload)
        }
    }
}

private fun noScreenIdMessage() = "preloadAd_ onAdLoadFail_ ${IKSdkErrorCode.NO_SCREEN_ID_AD}"
private fun loadPreloadAdMessage() = "preloadAd_ loadPreloadAd"
