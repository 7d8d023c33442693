/*
 * Receives the outcome of a native ad load and passes it on through the shared AdLoadRequest
 * holder. The holder is cleared after the first outcome, so later calls do nothing.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.android.gms.ads.nativead.NativeAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.adflow.LoadedAdHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class NativeAdLoadCallback3(
    val result: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    val loader: AdManagerProvider,
    val loadAt: Int,
    val unit: IKAdUnitDto,
    val callback: Ref.ObjectRef<AdLoadRequest?>,
    val scope: CoroutineScope,
    val screenShow: String,
) : AdLoadCallback3<Any> {
    override fun onNativeAdLoaded(data: Any) {
        val nativeAd = data as NativeAd
        // The wrapped ad is kept in result, so other holders of the same reference can reach it,
        // and is then passed to the request.
        result.element = loader.createLoadedAd(loadAt, nativeAd, unit)
        callback.element?.onLoaded(loader, scope, result.element, screenShow, null)
        callback.element = null
        // The ad is saved under the unit's label even if the request was already cleared.
        LoadedAdHolder.saveLoadedAd(result.element, unit.label)
    }

    override fun onNativeAdFailed(error: IKAdError) {
        callback.element?.onLoadFailed(loader, error, screenShow)
        callback.element = null
    }
}
