/*
 * Shows a rewarded ad in the given activity once the owner supplies a loaded one. It waits for a
 * loaded ad and reports a show failure if that ad is not a RewardedAd. Otherwise it attaches a
 * paid-event listener and a full-screen callback before calling show, and it reports earned
 * rewards through the tracker.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventTracker

/**
 * Xử lý show Rewarded (Rewarded video).
 */
internal class RewardedAdShower(
    private val owner: AdMobRewardedLoader,
    private val listener: AdEventTracker,
    private val placement: String,
    private val activity: Activity
) {

    suspend fun show() {
        // Waits up to 8 s for a loaded ad; a null result or a non-rewarded ad both count as
        // not valid.
        val ad = owner.awaitLoadedAd(8)

        val rewardedAd = ad?.loadedAd as? RewardedAd
        if (rewardedAd == null) {
            owner.logMessage("not valid Ad")
            // The failure is tracked with the no-argument show value, unlike the reward report,
            // which passes the ad's priority.
            listener.trackShowFailed(
                owner.adUnitId,
                placement,
                AdScriptName.getShowValue(),
                error = IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            return
        }

        // Both listeners are set before show, so paid and full-screen events raised while the ad
        // is displayed reach them.
        rewardedAd.onPaidEventListener = owner.createPaidListener(
            rewardedAd,
            placement
        )

        owner.logMessage("showAd start show")
        val callback = RewardedFullScreenCallback(
            owner = owner,
            listener = listener,
            placement = placement,
            ad = ad
        )

        rewardedAd.fullScreenContentCallback = callback

        // The lambda runs when the user earns the reward.
        rewardedAd.show(activity) { item ->
            reportRewardEarned(listener, owner, placement, ad, item)
        }
    }

    private fun reportRewardEarned(
        listener: AdEventTracker,
        owner: AdMobRewardedLoader,
        unitId: String,
        ad: IKSdkBaseLoadedAd,
        item: RewardItem?
    ) {
        // Here unitId holds the placement passed from show. The call therefore sends the owner's
        // ad unit, the placement, the priority-based show value and the ad's uuid.
        listener.trackRewarded(
            owner.adUnitId,
            unitId,
            AdScriptName.getShowValue(ad.adPriority),
            ad.uuid
        )
    }
}
