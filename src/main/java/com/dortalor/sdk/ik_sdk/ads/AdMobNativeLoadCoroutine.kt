/*
 * Loads one AdMob native ad for AdMobAdNetwork. run rejects a blank unit id and, unless special
 * rules are ignored, a ready ad. Otherwise it builds an AdLoader whose native-ad and ad-listener
 * callbacks share one callback ref, tracks the load start, loads, and starts the request's
 * timeout.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.events.deliverLoaded
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The background load of one native ad of [AdMobAdNetwork]: launched by its loadCoreAd once a
 * context is known.
 */
internal class AdMobNativeLoadCoroutine(
    private val adUnitId: String,
    private val loadAdCallback: AdLoadCallback,
    private val thisAdapter: AdMobAdNetwork,
    private val ignoreSpecialRules: Boolean,
    private val dto: IKAdUnitDto,
    private val context: Context,
    private val startTime: Long,
    private val prio: Int,
    private val screen: String,
    private val ignoreSpIds: Int,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        if (adUnitId.isBlank()) {
            // A blank unit here fails with NO_DATA_TO_LOAD_AD.
            loadAdCallback.onAdLoadFail(thisAdapter.adNetwork, IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            thisAdapter.log("loadCoreAd unit empty")
            return
        }
        // When ignoreSpecialRules is true the ready check is skipped, so a load goes ahead even
        // with a ready ad cached.
        if (!ignoreSpecialRules && thisAdapter.hasReadyAd(dto.adPriority ?: 0, dto.cacheSize ?: 0, 8)) {
            loadAdCallback.onAdLoadFail(thisAdapter.adNetwork, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            thisAdapter.log("loadCoreAd an ad ready")
            return
        }
        thisAdapter.log("loadCoreAd start")
        val request = Ref.ObjectRef<AdLoadRequest?>()
        request.element = AdLoadRequest(thisAdapter.adNetwork, dto, loadAdCallback)
        val loadedAd = Ref.ObjectRef<IKSdkBaseLoadedAd?>()
        val callback = Ref.ObjectRef<AdLoadCallback3<*>?>()
        // NativeAdLoadCallback gets the request and loadedAd refs, and the ref holding it is also
        // given to CoreAdListener below.
        callback.element = NativeAdLoadCallback(loadedAd, thisAdapter, ignoreSpIds, dto, request, scope, screen)
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
                callback.element?.deliverLoaded(nativeAd)
                // Nulling the ref after the first delivery makes any later native ad from this
                // loader skip delivery through it.
                callback.element = null
            }
            .withNativeAdOptions(
                NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT).build()
            )
            .withAdListener(CoreAdListener(thisAdapter, callback, loadedAd))
            .build()
        // The start is tracked only after both checks pass, just before the load call.
        AdEventTracker.trackLoadStart(thisAdapter, startTime, prio, adUnitId, screen)
        adLoader.loadAd(AdRequest.Builder().build())
        // The safe call skips the timeout when the request ref already holds null.
        request.element?.startTimeout(thisAdapter, screen)
    }
}
