/*
 * Runs two load attempts side by side and reports one result to the listener. A background task
 * walks the adapter iterator, preloading enabled adapters until one succeeds. Meanwhile an in-app
 * flow load reports its outcome into a CompletableDeferred.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class LoadFlowCoroutine(
    private val preloader: AdapterLoader,
    private val scope: CoroutineScope,
    private val listener: AdLoadListener,
    private val iterator: Iterator<IKAdapterDto>,
) {
    suspend fun CoroutineScope.load() {
        val task = async(Dispatchers.Default) {
            // Try each preload-enabled adapter until one succeeds
            while (iterator.hasNext()) {
                // A throwing next() gives null, so that entry is skipped instead of aborting the
                // task.
                val dto = runCatching { iterator.next() }.getOrNull()
                // Adapters whose enablePreload is null or false are skipped.
                if (dto != null && dto.enablePreload == true) {
                    if (preloader.preloadAd(scope, dto)) {
                        return@async true
                    }
                }
            }
            return@async false
        }
        val deferred = CompletableDeferred<Boolean>()
        preloader.loadAd(scope, AdScriptName.Flow.IN_APP, BooleanAdLoadListener(deferred))
        // A successful preload reports success at once, without waiting on the flow load.
        // Otherwise the flow's boolean decides, and false yields NO_AD_FROM_SERVER.
        if (task.await()) {
            listener.onAdLoaded()
            return
        }
        val isSuccess = deferred.await()
        if (!isSuccess) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
        } else {
            listener.onAdLoaded()
        }
    }
}
