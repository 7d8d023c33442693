/*
 * Receives the outcome of one rewarded ad load and passes it on to the request held in
 * listenerRef. That reference is cleared after either outcome, so this callback notifies the
 * request at most once. On success it copies the mediation group and A/B variant into a Firebase
 * user property, then wraps the ad through the loader and shares it via adRef.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

/** Load callback for a rewarded ad: hands the loaded ad or the error to the pending listener. */
internal class RewardedLoadCallback(
    private val loader: AdManagerRewardedLoader,
    private val listenerRef: Ref.ObjectRef<com.dortalor.sdk.ik_sdk.loader.AdLoadRequest?>,
    private val adUnitId: String,
    private val context: android.content.Context?,
    private val adRef: Ref.ObjectRef<com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd?>,
    private val index: Int,
    private val adUnitDto: com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto,
    private val scope: kotlinx.coroutines.CoroutineScope
) : com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: com.google.android.gms.ads.LoadAdError) {
        super.onAdFailedToLoad(adError)
        loader.log("loadCoreAd onAdFailedToLoad, $adError")
        listenerRef.element?.onLoadFailed(loader, com.dortalor.android.sdk.data.dto.pub.IKAdError(adError), adUnitId)
        listenerRef.element = null
    }

    override fun onAdLoaded(ad: com.google.android.gms.ads.rewarded.RewardedAd) {
        super.onAdLoaded(ad)
        loader.log("loadCoreAd onAdLoaded")
        val responseExtras = ad.responseInfo.responseExtras
        // The user property is skipped when there is no context, no response extras or no
        // mediation group name; the variant value may be null.
        if (context != null && responseExtras != null) {
            val mediationGroup = responseExtras.getString("mediation_group_name")
            if (mediationGroup != null) {
                val variant = responseExtras.getString("mediation_ab_test_variant")
                FirebaseAnalytics.getInstance(context).setUserProperty(mediationGroup, variant)
            }
        }
        // adRef is filled before onLoaded is called, so code that shares this Ref already sees the
        // wrapped ad when the listener runs.
        adRef.element = loader.createLoadedAd(index, ad, adUnitDto)
        listenerRef.element?.onLoaded(loader, scope, adRef.element, adUnitId, null)
        listenerRef.element = null
    }
}
