/*
 * Listens to a banner AdView. It forwards clicks and impressions to the show listener under the
 * given screen name, and passes the load result once to the callback held in loadCallbackRef,
 * which is cleared after either outcome.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import kotlin.jvm.internal.Ref

internal class BannerAdListener(
    private val loadCallbackRef: Ref.ObjectRef<AdLoadCallback3<AdView>?>,
    private val context: Context?,
    private val adView: AdView,
    private val helper: AdHelper,
    private val showListener: AdEventListener3,
    private val screenName: String,
) : AdListener() {

    override fun onAdClicked() {
        helper.log("loadCoreAd onAdClicked")
        showListener.onAdClicked(screenName, helper.adNetwork)
    }

    override fun onAdImpression() {
        helper.log("loadCoreAd onAdImpression")
        showListener.onAdImpression(screenName, helper.adNetwork)
    }

    override fun onAdClosed() {
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loadCallbackRef.element?.onAdLoadFailed(IKAdError(loadAdError))
        loadCallbackRef.element = null
    }

    override fun onAdOpened() {
    }

    override fun onAdLoaded() {
        // When there is a context and the response extras name a mediation group, the group name
        // is stored as a Firebase user property whose value is the A/B test variant, which may be
        // null.
        if (context != null) {
            val extras = adView.responseInfo?.responseExtras
            if (extras != null) {
                val groupName = extras.getString("mediation_group_name")
                if (groupName != null) {
                    val abVariant = extras.getString("mediation_ab_test_variant")
                    FirebaseAnalytics.getInstance(context)
                        .setUserProperty(groupName, abVariant)
                }
            }
        }
        // Clearing the ref after forwarding means a second load or failure event finds null and is
        // dropped.
        loadCallbackRef.element?.onAdLoaded(adView)
        loadCallbackRef.element = null
    }
}
