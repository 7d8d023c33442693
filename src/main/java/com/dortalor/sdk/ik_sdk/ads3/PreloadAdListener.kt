package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/** Records the preload result in [loaded] and releases [latch]. */
internal class PreloadAdListener(
    private val loaded: AtomicBoolean,
    private val latch: CountDownLatch,
) : AdLoadListener {
    override fun onAdLoaded() {
        Logger2.logDebug("BannerController") { "preloadAd_ onAdLoaded" }
        // The flag must be set before countDown, so a thread waiting on the latch reads the final
        // value.
        loaded.set(true)
        latch.countDown()
    }

    override fun onAdLoadFail(error: IKAdError) {
        Logger2.logDebug("BannerController") { "preloadAd_ onAdLoadFail_ $error" }
        // On failure only the latch is released; the flag, shared by every adapter, keeps a load.
        latch.countDown()
    }
}
