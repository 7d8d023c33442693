/*
 * Listens to a banner AdManagerAdView and turns its events into SDK callbacks. A load or a load
 * failure goes once to the shared AdLoadCallback3. Impressions and clicks go to the listener of
 * the loaded ad in the shared ad reference. Both are Ref.ObjectRef holders, so other code can fill
 * them in after this listener is attached.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.dortalor.sdk.ik_sdk.events.deliverLoaded
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import kotlin.jvm.internal.Ref

internal class BannerAdListener2(
    val callback: Ref.ObjectRef<AdLoadCallback3<*>?>,
    val context: Context?,
    val adView: AdManagerAdView,
    val self: AdManagerBannerLoaderBase,
    val ad: Ref.ObjectRef<IKSdkBaseLoadedAd?>
) : AdListener() {

    override fun onAdLoaded() {
        context?.let { value ->
            adView.responseInfo?.responseExtras?.let { bundle ->
                bundle.getString("mediation_group_name")?.let { groupName ->
                    val variant: String? = bundle.getString("mediation_ab_test_variant")
                    // Only when a context exists and the response extras name a mediation group,
                    // that group becomes a Firebase user property with the A/B variant as its
                    // value.
                    FirebaseAnalytics.getInstance(value).setUserProperty(groupName, variant)
                }
            }
        }
        callback.element?.deliverLoaded(adView)
        // Clearing the shared callback turns any later load or failure event into a no-op, so only
        // the first outcome is delivered.
        callback.element = null
    }

    override fun onAdClosed() {

    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val adError = IKAdError(loadAdError)
        callback.element?.onNativeAdFailed(adError)
        callback.element = null
    }

    override fun onAdOpened() {

    }

    override fun onAdImpression() {
        self.log("loadCoreAd onAdImpression")
        ad.element?.listener?.onAdImpression(self.logTag)
    }

    override fun onAdClicked() {
        self.log("loadCoreAd onAdClicked")
        ad.element?.listener?.onAdClicked(self.logTag)
    }
}
