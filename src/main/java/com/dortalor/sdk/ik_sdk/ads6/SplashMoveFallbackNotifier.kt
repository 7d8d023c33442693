/*
 * Calls onMove on the listener, signalling that the splash flow proceeds.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.listener.pub.IKNoneSplashAdListener

internal suspend fun notifyMoveToMainOnFallback(listener: IKNoneSplashAdListener) {
    listener.onMove()
}
