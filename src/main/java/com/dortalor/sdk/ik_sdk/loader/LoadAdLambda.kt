/*
 * Logs a run marker and starts a non-mediation load of dto on the owner, with the result passed on
 * through ref.
 */
package com.dortalor.sdk.ik_sdk.loader

import android.content.Context
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class LoadAdLambda(
    private val owner: AdEventTracker,
    private val scope: CoroutineScope,
    private val context: Context,
    private val dto: IKAdapterDto,
    private val ref: Ref.ObjectRef<AdLoadListener?>
) {

    suspend fun run() {
        owner.track("loadAd run")
        // ref is shared with the caller, so the caller's listener receives the result and ref is
        // then emptied.
        owner.startLoad(scope, context, dto, isMediationShow = false, ForwardingAdListener(ref, owner))
    }
}
