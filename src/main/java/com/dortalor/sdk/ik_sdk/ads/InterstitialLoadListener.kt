/*
 * Receives the result of an interstitial load and passes it to the AdLoadRequest held in
 * callbackRef. The reference is cleared after either outcome, so each request is notified at most
 * once. On success, mediation group details from the response extras are written as a Firebase
 * user property. The built ad data is then stored in adDataRef and handed to onLoaded.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Both Ref holders are shared with the code that created this listener, so writes made here are
 * visible to it.
 */
internal class InterstitialLoadListener(
    private val loader: AdMobLoader,
    private val callbackRef: Ref.ObjectRef<AdLoadRequest>,
    private val placement: String,
    private val context: Context?,
    private val adDataRef: Ref.ObjectRef<IKSdkBaseLoadedAd>,
    private val priority: Int,
    private val adUnit: IKAdUnitDto,
    private val scope: CoroutineScope
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        loader.logMessage("loadCoreAd onAdFailedToLoad, $loadAdError")
        callbackRef.element?.onLoadFailed(loader, IKAdError(loadAdError), placement)
        // Nulling the reference makes any later callback on this listener a no-op for the request.
        callbackRef.element = null
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        loader.logMessage("loadCoreAd onAdLoaded")
        // When there is no context, the analytics step is skipped, but the ad is still delivered.
        if (context != null) {
            ad.responseInfo.responseExtras?.let {
                // The property is set only when a group name exists, and the variant value may be
                // null.
                it.getString("mediation_group_name")?.let { groupName ->
                    val abTestVariant = it.getString("mediation_ab_test_variant")
                    FirebaseAnalytics.getInstance(context).setUserProperty(groupName, abTestVariant)
                }
            }
        }
        // The ad data is stored before onLoaded runs, so the caller can read it from adDataRef
        // during that call.
        adDataRef.element = loader.buildLoadedAd(priority, ad, adUnit)
        callbackRef.element?.onLoaded(
            loader,
            scope,
            adDataRef.element,
            placement,
            null
        )
        callbackRef.element = null
    }
}
