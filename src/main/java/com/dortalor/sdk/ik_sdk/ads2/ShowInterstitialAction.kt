/*
 * Shows an interstitial once the loader provides one. When no usable ad comes back, it logs,
 * reports a show failure with NOT_VALID_ADS_TO_SHOW, and stops. Otherwise it attaches a paid-event
 * listener and a full-screen callback tied to this placement, then shows the ad on the given
 * activity.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.app.Activity
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import kotlinx.coroutines.CoroutineScope

internal class ShowInterstitialAction(

    private val loader: AdManagerLoader,
    private val showCallback: AdEventTracker,
    private val placement: String,
    private val placementId: String,
    private val activity: Activity

) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val loadedAd = loader
            .awaitLoadedAd(maxWaitSeconds = 8)

        // The result is null when no loaded ad was returned or its inner ad is null. A non-null
        // inner ad of another type throws at the cast.
        val ad = loadedAd?.loadedAd
            as AdManagerInterstitialAd?

        if (loadedAd == null || ad == null) {

            loader.log("not valid Ad")

            showCallback.trackShowFailed(
                loader.adUnitId,
                placement,
                placementId,
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )

            return

        }

        // Both listeners are attached before show, so events raised while the ad is showing are
        // caught.
        ad.onPaidEventListener =
            loader.createPaidEventListener(ad, placement)

        loader.log("showAd start show")

        ad.fullScreenContentCallback =
            ShowFullScreenCallback(
                loader,
                showCallback,
                placement,
                loadedAd
            )

        ad.show(activity)

    }

}
