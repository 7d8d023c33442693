/*
 * Receives the outcome of one native load request and hands it to the pending AdLoadRequest at
 * most once. The shared requester reference is cleared after the first result, so any later
 * callback reaches nothing.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.android.gms.ads.nativead.NativeAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The load callback of one Ad Manager native request: the loaded NativeAd is wrapped, kept in
 * [callbackRef] (where the ad listener finds it for clicks) and reported to the request once.
 */
internal class AdEventCallback(
    private val loader: AdManagerNativeLoader,
    private val placeAd: Int,
    private val dto: IKAdUnitDto,
    private val requester: Ref.ObjectRef<AdLoadRequest?>,
    private val callbackRef: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val placement: String,
) : AdLoadCallback3<Any> {
    override fun onLoaded(result: Any) {
        // The cast takes the result to be a NativeAd, and the wrapped ad stays in callbackRef
        // after it is delivered.
        callbackRef.element = loader.createLoadedAd(placeAd, result as NativeAd, dto)
        requester.element?.onLoaded(loader, scope, callbackRef.element as IKSdkBaseLoadedAd?, placement, null)
        // Clearing the shared reference turns any later onLoaded or onFailed into a no-op.
        requester.element = null
    }

    override fun onFailed(error: IKAdError) {
        requester.element?.onLoadFailed(loader, error, placement)
        // A failure also clears the holder, so a load arriving after a failure is not passed on.
        requester.element = null
    }
}
