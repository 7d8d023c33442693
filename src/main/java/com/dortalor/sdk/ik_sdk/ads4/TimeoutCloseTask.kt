package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.IKSdkOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Waits for the interstitial show timeout, then runs and clears the pending callback.
 */
internal class TimeoutCloseTask(private val ref: Ref.ObjectRef<(() -> Unit)?>) {
    suspend fun run() {
        try {
            // Runs the pending callback at most once: it is nulled after invoking, and dismiss or
            // failure clear it earlier to cancel it.
            delay(IKSdkOptions.mTimeOutShowInterstitialAd)
            ref.element?.invoke()
            ref.element = null
        } catch (_: Throwable) {
        }
    }
}
