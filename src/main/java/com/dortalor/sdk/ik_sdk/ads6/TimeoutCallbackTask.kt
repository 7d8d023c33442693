/*
 * Waits for the configured open-ad timeout, then runs the shared callback slot and clears it.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.IKSdkOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Fires the timeout callback safely after a delay.
 */
class TimeoutCallbackTask(
    private val callbackRef: Ref.ObjectRef<(() -> Unit)?>
) {
    suspend fun run() {
        val holder = callbackRef
        // Failures, including cancellation during the delay, are swallowed, so a cancelled wait
        // never fires the callback.
        runCatching {
            delay(IKSdkOptions.mTimeOutShowOpenAd)
            holder.element?.invoke()
            holder.element = null
        }
    }
}
