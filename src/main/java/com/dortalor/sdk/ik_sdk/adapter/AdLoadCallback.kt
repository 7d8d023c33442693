/*
 * Turns a native load result into an adapter-level loaded ad and reports it, or the failure, to
 * the request held in the shared listener reference. Both paths clear that reference afterwards,
 * so only the first outcome reaches the request.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class AdLoadCallback(
    private val adRef: Ref.ObjectRef<Any?>,
    private val loader: AdMaxAdapter,
    private val adIndex: Int,
    private val adUnit: IKAdUnitDto,
    private val listenerRef: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val placement: String,
) : AdLoadCallback3<NativeMaxAd> {

    override fun onLoaded(result: NativeMaxAd) {
        // The built ad is kept in adRef so other holders of that reference can reach it after this
        // call returns.
        adRef.element = loader.createLoadedAd(adIndex, result, adUnit)
        (listenerRef.element as AdLoadRequest?)?.onLoaded(
            loader,
            scope,
            ad = (adRef.element as IKSdkBaseLoadedAd?),
            placement,
            null
        )
        listenerRef.element = null
    }

    override fun onFailed(error: IKAdError) {
        (listenerRef.element as AdLoadRequest?)?.onLoadFailed(
            loader,
            error = error,
            placement
        )
        listenerRef.element = null
    }
}
