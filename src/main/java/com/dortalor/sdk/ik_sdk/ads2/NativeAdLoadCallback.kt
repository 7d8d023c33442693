/*
 * Turns a raw native ad load result into the SDK's loaded-ad form and reports it to a pending load
 * request. On success the ad is wrapped and stored in adRef, and the request is told with that
 * stored value. Success and failure both clear callbackRef afterwards, so the request hears only
 * the first outcome.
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

class NativeAdLoadCallback(

    private val adRef: Ref.ObjectRef<Any?>,
    private val loader: AdManagerNativeLoader,
    private val index: Int,
    private val adUnit: IKAdUnitDto,
    private val callbackRef: Ref.ObjectRef<AdLoadRequest?>,
    private val scope: CoroutineScope,
    private val adUnitId: String

) : AdLoadCallback3<Any?> {

    override fun onAdLoaded(loadedAd: Any?) {

        // A null value or any value that is not a NativeAd throws at this cast, before adRef or
        // the request changes.
        adRef.element =
            loader.createLoadedAd(
                index,
                loadedAd as NativeAd,
                adUnit
            )

        // The wrapped ad is stored first, so the request gets the same instance that adRef now
        // holds for later click and impression handling.
        callbackRef.element?.onLoaded(
            loader,
            scope,
            adRef.element as IKSdkBaseLoadedAd?,
            adUnitId,
            null
        )

        callbackRef.element = null

    }

    override fun onAdLoadFailed(error: IKAdError) {

        callbackRef.element?.onLoadFailed(
            loader,
            error,
            adUnitId
        )

        callbackRef.element = null

    }

}
