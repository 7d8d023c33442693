/*
 * Receives the rewarded ad load result and forwards it to the pending AdLoadRequest held in
 * callbackRef, which is cleared afterwards. The references in callbackRef and loadedAdRef are
 * shared with whoever created this object. On success it may record mediation info as an analytics
 * user property, then builds the loaded-ad wrapper through the owner and passes it on. On failure
 * it wraps the LoadAdError in an IKAdError.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class RewardedAdLoadCallbackImpl(
    private val owner: AdMobRewardedLoader,
    private val callbackRef: Ref.ObjectRef<AdLoadRequest?>,
    private val adUnitId: String,
    private val context: Context?,
    private val loadedAdRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val adType: Int,
    private val adUnit: IKAdUnitDto,
    private val scope: CoroutineScope
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        owner.logMessage("loadCoreAd onAdFailedToLoad, $p0")

        callbackRef.element?.onLoadFailed(
            owner,
            error = IKAdError(p0),
            adUnitId
        )

        // After clearing, any later use of the same callbackRef finds null and notifies no one.
        callbackRef.element = null
    }

    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)
        owner.logMessage("loadCoreAd onAdLoaded")

        context?.let {
            // Runs only with a context, response extras and a mediation_group_name; the group name
            // becomes the property name and the A/B test variant, possibly null, its value.
            ad.responseInfo.responseExtras?.let { bundle ->
                bundle.getString("mediation_group_name")?.let { group ->
                    FirebaseAnalytics.getInstance(it).setUserProperty(
                        group,
                        bundle.getString("mediation_ab_test_variant")
                    )
                }
            }
        }

        // Stored before notifying, so holders of loadedAdRef see the same wrapper that is passed
        // as ad.
        loadedAdRef.element = owner.buildLoadedAd(adType, ad, adUnit)

        callbackRef.element?.onLoaded(
            owner,
            scope,
            ad = loadedAdRef.element,
            adUnitId,
            null
        )

        callbackRef.element = null
    }
}
