/*
 * Suspending extension that just calls onShow on the loading listener.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener

internal suspend fun IKLoadingsAdListener.showRewardCoroutine2() {
    onShow()
}
