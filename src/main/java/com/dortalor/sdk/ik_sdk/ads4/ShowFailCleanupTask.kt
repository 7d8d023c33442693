/*
 * Ends a show that had no valid ad. It reports NOT_VALID_ADS_TO_SHOW to the optional listener,
 * then empties and hides the ad's container and drops the container and holder references.
 */
package com.dortalor.sdk.ik_sdk.ads4

import android.view.View
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/** Reports that no valid ad can be shown and clears the ad's container. */
internal class ShowFailCleanupTask(
    private val listener: IKShowAdListener?,
    private val interstitialAd: IKInterstitialAd,
) {
    suspend fun run() {
        listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))

        interstitialAd.adContainer?.removeAllViews()
        interstitialAd.adContainer?.visibility = View.GONE
        // The reference is cleared only after the view has been emptied and hidden, because the
        // calls above reach the view through it.
        interstitialAd.adContainer = null
        interstitialAd.adHolder = null
    }
}
