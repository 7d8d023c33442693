/*
 * Starts one ad load through the tracker. The shared listener reference is wrapped in a
 * LoadAdCallback, so the caller's listener hears the outcome and is then released from the
 * reference.
 */
package com.dortalor.sdk.ik_sdk.loader

import android.content.Context
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class LoadAdTask(
    private val manager: AdEventTracker,
    private val scope: CoroutineScope,
    private val context: Context,
    private val dto: IKAdapterDto,
    private val listenerRef: Ref.ObjectRef<AdLoadListener?>,
) {
    suspend fun run() {
        manager.log("loadAd run")
        val callback = LoadAdCallback(listenerRef, manager)
        manager.loadAd(scope, context, dto, true, callback)
    }
}
