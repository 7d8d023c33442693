package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.display.NativeFullShowListener
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a native full-screen ad of [screen]: the best one already loaded, or else one loaded for
 * the screen now.
 */
internal class ShowAdNormalTask(
    private val listener: NativeFullShowListener,
    private val screen: String,
    private val itemAds: IKSdkProdWidgetDetailDto,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val controller = IKNativeFullScreenController
        val adapter = controller.readyAdapter()
        if (adapter != null) {
            adapter.showAd(controller.context, screen, AdScriptName.getShowValue(), listener)
        } else {
            controller.loadAndShowAd(screen, itemAds, listener, false, true)
        }
    }
}
