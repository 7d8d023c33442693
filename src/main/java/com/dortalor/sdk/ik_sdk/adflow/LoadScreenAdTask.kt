/*
 * A suspend task that asks the native full-screen controller to load one screen's ads.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.sdk.ik_sdk.listener.NativeFullLoadCallback
import kotlinx.coroutines.CoroutineScope

/** Loads the native full-screen ads of [screen]; [callback] hears whether one came. */
internal class LoadScreenAdTask(
    private val callback: NativeFullLoadCallback?,
    private val screen: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null callback is replaced by an empty listener, so the controller always gets one.
        IKNativeFullScreenController.loadAd(screen, callback ?: EmptyLoadListener())
    }
}
