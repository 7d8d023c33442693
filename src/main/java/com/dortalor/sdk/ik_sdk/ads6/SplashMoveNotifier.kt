package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.listener.pub.IKNoneSplashAdListener

/**
 * Notifies the listener that the splash flow moves on.
 */
internal suspend fun notifyMoveToMainSplash(listener: IKNoneSplashAdListener) {
    // Calls onMove directly on the current thread; nothing else happens in this function.
    listener.onMove()
}
