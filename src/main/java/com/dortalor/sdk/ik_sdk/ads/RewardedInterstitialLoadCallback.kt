/*
 * Receives the outcome of one rewarded interstitial load and passes it to the request held in a
 * Ref shared with the loader. On failure it logs and reports an IKAdError. On success it may
 * record the mediation group as an analytics user property, stores the built loaded ad in the
 * shared Ref, then notifies the request. After either outcome it clears the request Ref, so a
 * later callback finds nothing to notify.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class RewardedInterstitialLoadCallback(
    val loader: RewardedInterstitialLoader,
    val callbackRef: Ref.ObjectRef<AdLoadRequest?>,
    val adUnitId: String,
    val context: Context?,
    val loadedAdRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    val loadIndex: Int,
    val adUnit: IKAdUnitDto,
    val scope: CoroutineScope
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        loader.logMessage("loadCoreAd onAdFailedToLoad, $adError")
        callbackRef.element?.onLoadFailed(
            loader,
            IKAdError(adError),
            adUnitId
        )
        // Clearing the shared request keeps any further callback through this Ref from notifying
        // the same request again.
        callbackRef.element = null
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        super.onAdLoaded(ad)
        loader.log("loadCoreAd onAdLoaded")
        // The user property is set only when a context exists and the response extras carry a
        // group name; the variant value may be null.
        context?.let { appCtx ->
            ad.responseInfo.responseExtras?.let { extras ->
                extras.getString("mediation_group_name")?.let { groupName ->
                    FirebaseAnalytics.getInstance(appCtx).setUserProperty(
                        groupName,
                        extras.getString("mediation_ab_test_variant")
                    )
                }
            }
        }
        // The ad is stored before the notification, so the request and anyone reading the shared
        // Ref see the same object.
        loadedAdRef.element = loader.buildLoadedAd(loadIndex, ad, adUnit)
        callbackRef.element?.onLoaded(
            loader,
            scope,
            loadedAdRef.element,
            adUnitId,
            null
        )
        callbackRef.element = null
    }
}
