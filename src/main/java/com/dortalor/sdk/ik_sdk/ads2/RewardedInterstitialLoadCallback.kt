/*
 * Receives the result of one rewarded interstitial load and passes it to a listener held in a
 * shared Ref. On failure it wraps the LoadAdError in IKAdError for the listener. On success it may
 * record mediation data in Firebase, then wraps the ad through owner, stores it in resultRef and
 * hands it to the listener. Both paths clear listenerRef afterwards, so a listener gets at most
 * one result from this callback.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class RewardedInterstitialLoadCallback(
    private val owner: AdManagerAdLoader,
    /** Load listener; cleared once a result has been delivered. */
    private val listenerRef: Ref.ObjectRef<AdLoadRequest?>,
    private val placement: String,
    private val context: Context?,
    /** Receives the loaded ad before it is passed to the listener. */
    private val resultRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val adSizeType: Int,
    private val adUnit: IKAdUnitDto,
    private val scope: CoroutineScope
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        owner.logDebug("loadCoreAd onAdFailedToLoad, $error")
        listenerRef.element?.onLoadFailed(owner, IKAdError(error), placement)
        listenerRef.element = null
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        super.onAdLoaded(ad)
        owner.log("loadCoreAd onAdLoaded")

        val responseExtras = ad.responseInfo.responseExtras
        context?.let { context ->
            responseExtras?.let {
                // A user property is set only when there is a context and the response extras name
                // a mediation group; the A/B variant, which may be null, becomes its value.
                val groupName = it.getString("mediation_group_name")
                if (groupName != null) {
                    val abTestVariant = it.getString("mediation_ab_test_variant")
                    FirebaseAnalytics.getInstance(context).setUserProperty(groupName, abTestVariant)
                }
            }
        }

        // resultRef is written before the listener runs, so anyone sharing the Ref sees the ad by
        // then.
        resultRef.element = owner.createLoadedAd(adSizeType, ad, adUnit)
        listenerRef.element?.onLoaded(owner, scope, resultRef.element, placement, null)
        listenerRef.element = null
    }
}
