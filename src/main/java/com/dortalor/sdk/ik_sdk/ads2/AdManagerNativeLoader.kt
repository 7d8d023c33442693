/*
 * Loads Ad Manager native ads for NativeAdPresenter. loadAd forwards to loadCoreAd, which tracks
 * the load start and rejects a missing context, a blank unit, or (unless the load is forced) a
 * ready cached ad. Otherwise it builds an AdLoader whose native handler records the mediation
 * group in Firebase and hands the ad once to AdEventCallback, which wraps it and answers the
 * AdLoadRequest. InterstitialAdListener shares the same Ref holders for the other ad events. The
 * request is then tracked as sent, issued, and its timeout started.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.dortalor.sdk.ik_sdk.events.deliverLoaded
import android.os.Bundle
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.adflow.NativeAdPresenter
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref

/**
 * Loader quảng cáo Native cho mạng Ad Manager.
 */
class AdManagerNativeLoader : NativeAdPresenter(adNetwork = AdNetwork.AD_MANAGER) {

    override suspend fun loadAd(
        scope: kotlinx.coroutines.CoroutineScope,
        dto: IKAdUnitDto,
        placement: String,
        adName: String?,
        priority: Int,
        is2dLoad: Boolean,
        listener: AdLoadCallback
    ) {
        // The placement doubles as the tracking script name and as the placement given to
        // AdEventCallback and to the timeout.
        loadCoreAd(scope, dto, placement, priority, is2dLoad, listener)
    }

    private suspend fun loadCoreAd(
        scope: kotlinx.coroutines.CoroutineScope,
        dto: IKAdUnitDto,
        placement: String,
        priority: Int,
        is2dLoad: Boolean,
        listener: AdLoadCallback
    ) {
        logMessage("loadCoreAd pre start")
        val startTimeMs = System.currentTimeMillis()
        // A null unit id becomes an empty string, and padding is trimmed so the blank check below
        // also catches whitespace-only ids.
        val adUnit = dto.adUnitId?.trim().orEmpty()
        // The load start is tracked before the checks, so loads that return early are still
        // recorded.
        AdEventTracker.trackLoadStart(
            loader = this,
            startTimeMs = startTimeMs,
            priority = dto.adPriority ?: 0,
            adUnit = adUnit,
            scriptName = placement
        )
        val context = AppContextHolder.context
        if (context == null) {
            // Each early return reports the reason to the listener and skips the network request
            // and timeout.
            listener.onLoadFailed(owner(), IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            logMessage("loadCoreAd ${IKSdkErrorCode.CONTEXT_NOT_VALID}")
            return
        }
        if (adUnit.isBlank()) {
            // A blank unit here reports NO_DATA_TO_LOAD_AD, whereas the interstitial, app-open and
            // rewarded loaders report UNIT_AD_NOT_VALID.
            listener.onLoadFailed(owner(), IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            logMessage("loadCoreAd unit empty")
            return
        }
        // A forced load (is2dLoad) skips the cache check; otherwise a ready ad at this priority
        // stops the load. A missing priority or cacheSize counts as 0.
        if (!is2dLoad && isAdReady(dto.adPriority ?: 0, dto.cacheSize ?: 0, 8)) {
            listener.onLoadFailed(owner(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            logMessage("loadCoreAd an ad ready")
            return
        }

        logMessage("loadCoreAd start")
        // The Ref holders let the native callback, the ad listener and the timeout share and clear
        // the same references.
        val requester = Ref.ObjectRef<AdLoadRequest?>()
        requester.element = AdLoadRequest(owner(), dto, listener)
        // nativeListener holds the AdEventCallback until the first ad is delivered, and callback
        // stays empty until AdEventCallback stores the wrapped ad in it.
        val nativeListener = Ref.ObjectRef<Any?>()
        val callback = Ref.ObjectRef<Any?>()
        // The caller's priority goes to placeAd, while tracking and the readiness check use
        // dto.adPriority, so the two values can differ.
        nativeListener.element = AdEventCallback(
            loader = this,
            placeAd = priority,
            dto = dto,
            requester = requester,
            callbackRef = callback,
            scope = scope,
            placement = placement
        )
        val unitId = adUnit
        // The builder ties the AdLoader to the context from AppContextHolder, not to an activity.
        val adLoader = AdLoader.Builder(context, unitId).forNativeAd { unifiedNativeAd ->
            val responseInfo = unifiedNativeAd.responseInfo
            val extras: Bundle? = responseInfo?.getResponseExtras()
            // The mediation group name becomes a Firebase user property and the A/B variant its
            // value; extras without a group name are skipped.
            if (context != null && extras != null) {
                // getString returns null for an absent key, so a group with no variant passes null
                // as the property value.
                val mediation = extras.getString("mediation_group_name")
                if (mediation != null) {
                    val variant = extras.getString("mediation_ab_test_variant")
                    FirebaseAnalytics.getInstance(context).setUserProperty(mediation, variant)
                }
            }
            // Chỉ chuyển quảng cáo đầu tiên cho listener
            (nativeListener.element as AdLoadCallback3<*>?)?.deliverLoaded(unifiedNativeAd)
            // Clearing the reference means any later native ad from this loader is not passed on.
            nativeListener.element = null
        }.withNativeAdOptions(
            NativeAdOptions.Builder().setAdChoicesPlacement(2)
                .build()
        ).withAdListener(InterstitialAdListener(this, nativeListener, callback)).build()
        // The second tracking call uses the same start time, priority, unit and script name as the
        // start event.
        AdEventTracker.trackLoadRequested(
            loader = this,
            startTimeMs = startTimeMs,
            priority = dto.adPriority ?: 0,
            adUnit = adUnit,
            scriptName = placement
        )
        // A fresh AdManagerAdRequest with no targeting is built for every load.
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
        // The timeout starts only after the request has been sent.
        requester.element?.startTimeout(this, placement)
    }
}
