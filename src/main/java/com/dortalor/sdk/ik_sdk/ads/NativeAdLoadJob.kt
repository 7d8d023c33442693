/*
 * Requests one native ad from AdMob after two early exits, each reported to loadListener as a
 * failure. The first exit is a blank unit id. The second, unless forceLoad is set, is the loader
 * already holding a ready ad. The job links an AdLoadRequest to a NativeAdLoadCallback2 through
 * shared Ref holders. It then builds an AdLoader whose native-ad callback and ad listener both
 * reach that callback, and finally starts the request and its timeout.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.dortalor.sdk.ik_sdk.events.deliverLoaded
import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Background job that requests a native ad from AdMob.
 *
 * Launched by [AdMobCoreLoader] once a valid context is available.
 */
internal class NativeAdLoadJob(
    private val adUnitId: String,
    private val loadListener: AdLoadCallback,
    private val loader: AdMobCoreLoader,
    private val forceLoad: Boolean,
    private val adUnit: IKAdUnitDto,
    private val context: Context,
    private val startTime: Long,
    private val priority: Int,
    private val placement: String,
    private val slot: Int,
    private val scope: CoroutineScope,
) {

    suspend fun load() {
        if (adUnitId.isBlank()) {
            loadListener.onAdLoadFail(loader.adFormat, IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            loader.log("loadCoreAd unit empty")
            return
        }
        // A forced load skips the check for an already ready ad
        if (!forceLoad) {
            // Priority and cache size are read again from the unit, with null counted as 0, for
            // the ready-ad check.
            val priority = adUnit.adPriority ?: 0
            val cacheSize = adUnit.cacheSize ?: 0
            // When hasReadyAd returns true, loading stops with READY_CURRENT_AD instead of
            // requesting another ad.
            if (loader.hasReadyAd(priority, cacheSize, 8)) {
                loadListener.onAdLoadFail(loader.adFormat, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
                loader.log("loadCoreAd an ad ready")
                return
            }
        }
        loader.log("loadCoreAd start")

        // The request sits in a Ref so NativeAdLoadCallback2 can null it after the first result,
        // which makes any later success or failure a no-op.
        val callbackHolder = Ref.ObjectRef<AdLoadRequest?>()
        callbackHolder.element =
            AdLoadRequest(loader.adFormat, adUnit, loadListener)

        // Filled by NativeAdLoadCallback2 on success and also handed to AdMobLoadListener.
        val adHolder = Ref.ObjectRef<IKSdkBaseLoadedAd?>()

        // deliverNativeAd clears this holder after the first ad, so any further forNativeAd calls
        // are ignored.
        val loadCallback = Ref.ObjectRef<AdLoadCallback3<*>?>()
        loadCallback.element = NativeAdLoadCallback2(
            adHolder,
            loader,
            slot,
            adUnit,
            callbackHolder,
            scope,
            placement,
        )

        val adLoaderBuilder = AdLoader.Builder(context, adUnitId)
        // Every ad AdMob returns goes through deliverNativeAd with this context and this callback
        // holder.
        adLoaderBuilder.forNativeAd { nativeAd -> deliverNativeAd(context, loadCallback, nativeAd) }
        // Places the AdChoices icon in the bottom-right corner of the native ad.
        adLoaderBuilder.withNativeAdOptions(
            NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                .build()
        )
        val adLoader = adLoaderBuilder
            .withAdListener(AdMobLoadListener(loader, loadCallback, adHolder))
            .build()
        // Load start is tracked with the start time taken in AdMobCoreLoader, so timing includes
        // the wait before this job ran.
        AdEventTracker.trackLoadStart(loader, startTime, priority, adUnitId, placement)
        adLoader.loadAd(AdRequest.Builder().build())
        // The timeout starts only after the request is issued; if a result has already cleared
        // callbackHolder, the ?. call skips it.
        callbackHolder.element?.startTimeout(loader, placement)
    }

    companion object {
        /**
         * Records the mediation group as a Firebase user property, then hands
         * the ad to the pending callback once.
         */
        private fun deliverNativeAd(
            context: Context?,
            ref: Ref.ObjectRef<AdLoadCallback3<*>?>,
            ad: NativeAd,
        ) {
            val adResponseInfo = ad.responseInfo
            val extras = adResponseInfo?.responseExtras
            // The user property is set only when both the context and the response extras exist;
            // the ad is delivered either way.
            if (context != null && extras != null) {
                val groupName = extras.getString("mediation_group_name")
                if (groupName != null) {
                    // The mediation group name becomes the property name, and the A/B test
                    // variant, possibly null, becomes its value.
                    FirebaseAnalytics.getInstance(context).setUserProperty(
                        groupName,
                        extras.getString("mediation_ab_test_variant")
                    )
                }
            }
            ref.element?.deliverLoaded(ad)
            // Clearing the holder makes this a one-shot delivery.
            ref.element = null
        }
    }
}
