/*
 * A suspend task that hands the show of a screen's native full-screen ad to a fresh
 * ShowBestAdCoroutine.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.display.NativeFullShowListener
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a native full-screen ad of [screen]: the best one already loaded, or else one loaded for
 * the screen now ([ShowBestAdCoroutine]).
 */
internal class ShowAdNormalTask(
    private val listener: NativeFullShowListener,
    private val screen: String,
    private val itemAds: IKSdkProdWidgetDetailDto,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A new coroutine object is built on each invoke, so repeated runs share no state through this
     * task.
     */
    override suspend fun invoke(scope: CoroutineScope) = ShowBestAdCoroutine(listener, screen, itemAds).run(scope)
}
