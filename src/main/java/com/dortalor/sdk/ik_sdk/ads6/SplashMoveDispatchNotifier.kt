/*
 * Tells the given listener to move on by calling its onMove.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.listener.pub.IKNoneSplashAdListener

internal suspend fun notifyMoveToMainAfterDispatch(listener: IKNoneSplashAdListener) {
    listener.onMove()
}
