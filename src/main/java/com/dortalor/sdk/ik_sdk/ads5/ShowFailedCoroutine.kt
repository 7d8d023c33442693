/*
 * Wraps the call that shows the custom fallback ad after an app-open show failure, so a launched
 * coroutine can invoke it.
 */
package com.dortalor.sdk.ik_sdk.ads5

import android.app.Activity
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class ShowFailedCoroutine(
    private val activity: Activity,
    private val screen: String,
    private val error: IKAdError,
    private val adListener: AppOpenAdListenerWrapper
) {
    suspend operator fun invoke() {
        ConsentRepository.showCustomAd(activity, screen, error, adListener)
    }
}
