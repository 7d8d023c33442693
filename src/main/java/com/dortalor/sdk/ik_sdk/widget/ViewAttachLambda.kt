/*
 * Puts a view into the host's ad container, replacing its children, then reports the result. An
 * exception yields a VIEW_GROUP_NULL error with "7" through onFailure. Success calls onSuccess and
 * starts two follow-up coroutines in host.coroutineScope.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class ViewAttachLambda(
    private val host: AdWidgetHost,
    private val view: View,
    private val onFailure: (IKAdError) -> Unit,
    private val onSuccess: () -> Unit,
    private val ad: IKSdkBaseLoadedAd?,
) {

    fun run() {
        val failed = runCatching {
            if (host.loadedAd != null && host.loadedAd?.isDisplayAdView() == true) {
            } else host.loadedAd?.isBackup()
            host.adContainer?.removeAllViewsInLayout()
            // With a null adContainer these calls do nothing and raise no exception, so this path
            // still counts as success.
            host.adContainer?.addView(view)
        }.isFailure

        if (failed) onFailure(IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL,"7"))

        if (!failed) {
            onSuccess()
            // Each launch gets a fresh SupervisorJob as its parent, so a failure in one does not
            // cancel the other or host.coroutineScope. DelayedAssignCoroutine runs only for a
            // non-null ad.
            host.coroutineScope.launch(SupervisorJob()) { ad?.let { DelayedAssignCoroutine(host, it).run() } }
            host.coroutineScope.launch(SupervisorJob()) { AdCleanupCoroutine(host).run() }
        }
    }
}
