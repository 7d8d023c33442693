package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener

/** Closes the loading screen of [listener]. */
internal class LoadingCloseTask(private val listener: IKLoadingsAdListener) {
    /**
     * Suspends only so it can run as a coroutine body, and it performs no waiting of its own.
     */
    suspend fun run() {
        listener.onClose()
    }
}
