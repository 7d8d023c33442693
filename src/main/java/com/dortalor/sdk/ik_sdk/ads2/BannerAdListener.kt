/*
 * Connects a banner view's ad events to the SDK. Clicks and impressions are logged and passed to
 * the event tracker with the ad unit id and the loader's unit name. A load result, success or
 * failure, goes to whatever callback sits in the shared Ref holder, and the holder is then
 * cleared, so only the first result reaches it. On success, mediation details from the response
 * extras are first written to analytics.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.dortalor.sdk.ik_sdk.events.deliverLoaded
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import kotlin.jvm.internal.Ref

internal class BannerAdListener(

    private val callbackRef: Ref.ObjectRef<Any?>,
    private val context: Context?,
    private val adView: AdManagerAdView,
    private val loader: CollapsibleBannerLoader,
    private val eventTracker: AdEventListener3,
    private val adUnitId: String

) : AdListener() {

    override fun onAdClicked() {

        loader.logMessage("loadCoreAd onAdClicked")

        eventTracker.trackClicked(adUnitId, loader.adUnitName)

    }

    override fun onAdClosed() {}

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

        (callbackRef.element as AdLoadCallback3<*>?)?.onAdLoadFailed(
            IKAdError(loadAdError)
        )

        // The callback is delivered once, then dropped
        callbackRef.element = null
    }

    override fun onAdImpression() {

        loader.logMessage("loadCoreAd onAdImpression")

        eventTracker.trackImpression(adUnitId, loader.adUnitName)

    }

    override fun onAdLoaded() {

        // responseInfo can be null, and without a context or extras the analytics step is skipped.
        // If there is no group name, no property is set, and the variant may itself be null.
        val bundle = adView.responseInfo?.responseExtras

        // Record the mediation group and its A/B variant as an analytics user property
        if (context != null && bundle != null) {

            bundle.getString("mediation_group_name")
                ?.let { group ->

                    FirebaseAnalytics
                        .getInstance(context)
                        .setUserProperty(
                            group,
                            bundle.getString("mediation_ab_test_variant")
                        )
                }
        }

        (callbackRef.element as AdLoadCallback3<*>?)
            ?.deliverLoaded(adView)

        // Clearing here as well means a later failure event finds null and reports nothing, so the
        // caller gets a single outcome.
        callbackRef.element = null

    }

    override fun onAdOpened() {}

}
