/*
 * Takes the result of an Ad Manager interstitial load and passes it to the pending request held in
 * a shared reference. On success it may record the mediation group as a Firebase user property,
 * wraps the ad through the owner, stores it in the shared result reference and calls the request's
 * onLoaded. On failure it calls onLoadFailed with the wrapped error. Both paths clear the request
 * reference afterward, so a later callback on the same reference notifies nobody.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Both Ref fields are shared with whoever built this callback, so writes to them here are seen by
 * that caller.
 */
internal class AdManagerInterstitialLoadCallback(
    private val owner: AdManagerLoader,
    private val callbackRef: Ref.ObjectRef<AdLoadRequest?>,
    private val adUnitName: String,
    private val context: Context?,
    private val resultRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val priority: Int,
    private val adUnit: IKAdUnitDto,
    private val scope: CoroutineScope
) : AdManagerInterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        super.onAdLoaded(ad)
        owner.showLog("loadCoreAd onAdLoaded")

        // Report the mediation group and its A/B variant as a user property
        context?.let { ctx ->
            ad.responseInfo.responseExtras?.let { adInfo ->
                val adNetwork = adInfo.getString("mediation_group_name")
                // The property is set only when a group name exists, and the variant value may be
                // null.
                if (adNetwork != null) {
                    val adNetworkVariant = adInfo.getString("mediation_ab_test_variant")
                    FirebaseAnalytics.getInstance(ctx).setUserProperty(adNetwork, adNetworkVariant)
                }
            }
        }

        // The wrapped ad is stored before onLoaded is called, so the request and the caller's Ref
        // both see the same instance.
        resultRef.element = owner.createLoadedAd(priority, ad, adUnit)
        callbackRef.element?.onLoaded(owner, scope, resultRef.element, adUnitName, null)
        callbackRef.element = null
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        owner.showErrorLog("loadCoreAd onAdFailedToLoad, $loadAdError")

        // The SDK error is wrapped into the SDK's own error type before it reaches the request.
        callbackRef.element?.onLoadFailed(owner, IKAdError(loadAdError), adUnitName)
        callbackRef.element = null
    }
}
