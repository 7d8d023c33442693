/*
 * Relays AdMob banner load results to a one-shot load callback, and later impressions and clicks
 * to the listener of a loaded-ad holder. The callback and the holder both sit in Ref.ObjectRef
 * boxes shared with the code that built this listener, so the holder can be filled in after the
 * listener is attached. On success, the mediation extras become a Firebase user property before
 * the AdView is handed over.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import kotlin.jvm.internal.Ref

/**
 * AdMob Banner load listener.
 *
 * - onAdLoaded: sets the mediation group as a Firebase user property, then passes the [AdView] on.
 * - onAdFailedToLoad: passes the error on.
 * - onAdImpression/onAdClicked: forwarded to the loaded ad's listener.
 */
class BannerLoadListener(
    private val loadCallbackRef: Ref.ObjectRef<AdLoadCallback3<AdView>?>,
    private val context: Context?,
    private val adView: AdView,
    private val owner: AdLoaderCore,
    private val adHolderRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loadCallbackRef.element?.onAdLoadFailed(IKAdError(loadAdError))
        // The callback reference is cleared right after reporting, so a later load or failure
        // event on the same AdView reaches nobody.
        loadCallbackRef.element = null
    }

    override fun onAdImpression() {
        owner.log("loadCoreAd onAdImpression")
        adHolderRef.element?.listener?.onAdImpression(owner.adUnit)
    }

    override fun onAdClicked() {
        owner.log("loadCoreAd onAdClicked")
        adHolderRef.element?.listener?.onAdClicked(owner.adUnit)
    }

    override fun onAdOpened() {}

    override fun onAdClosed() {}


    override fun onAdLoaded() {
        val responseInfo = adView.responseInfo
        val extras = responseInfo?.responseExtras
        // The user property needs both the context and the response extras; without either it is
        // skipped, but the AdView is still delivered.
        if (context != null && extras != null) {
            val groupName = extras.getString("mediation_group_name")
            if (groupName != null) {
                FirebaseAnalytics.getInstance(context).setUserProperty(
                    groupName,
                    extras.getString("mediation_ab_test_variant")
                )
            }
        }
        loadCallbackRef.element?.onAdLoaded(adView)
        loadCallbackRef.element = null
    }
}
