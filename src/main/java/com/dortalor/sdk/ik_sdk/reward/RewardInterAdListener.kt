/*
 * Turns the show events of one rewarded interstitial request into calls on the caller's
 * AdsCallback, on RewardInterManager's showing flag and on ad analytics.
 * RewardInterManager.loadRewardedAd fills jobRef and shares it with its load coroutine, and the
 * shown, closed and show-failed events all cancel that job. Click, impression and reward events
 * each go to a fresh tracker from createStateHolder. When enablePreloadReward is set, both a show
 * and a show failure start preloading the next ad for the same screen.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.dortalor.sdk.ik_sdk.events.AdsCallback
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class RewardInterAdListener(
    private val adsCallback: AdsCallback,
    private val jobRef: Ref.ObjectRef<Job?>,
) : AdEventTracker() {

    override fun trackClicked(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        // A new RewardInterTracker is built for every event, and this listener keeps nothing
        // between calls.
        RewardInterManager.createStateHolder().trackClicked(
            adNetworkName, screen, scriptName, adUUID
        )
    }

    override fun trackImpression(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        RewardInterManager.createStateHolder().trackImpression(
            adNetworkName, screen, scriptName, adUUID
        )
        RewardInterManager.runWithLog("showAds") { "${screen}, onAdImpression" }
    }

    override fun trackRewarded(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        // The app's reward callback runs before the tracker records the reward.
        adsCallback.onAdsRewarded()
        RewardInterManager.createStateHolder().trackRewarded(
            adNetworkName,
            screen,
            scriptName,
            adUUID
        )
    }

    override fun trackShowed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adPriority: Int,
        adUUID: String
    ) {
        // The ad is marked as showing first; then the load coroutine held in jobRef, if set, is
        // cancelled before the app hears onAdsShowed.
        RewardInterManager.setShowingAd(true)
        RewardInterManager.runWithLog("showAds") { "${screen}, onAdReady" }

        AdapterLoader.cancelJob(jobRef.element)
        adsCallback.onAdsShowed()

        // Blank fields are sent as empty strings, e.g. a screen of "  " is sent as "".
        AdRevenueTracker.trackAdShow(
            "rewarded_inter",
            "showed",
            screen.ifBlank { "" },
            "ad_network" to adNetworkName.ifBlank { "" },
            "script_name" to scriptName.ifBlank { "" },
            "ad_custom_id" to adUUID,
            "recall_ad" to "no"
        )
        // The preload starts only after the app has been told of the show, and its load result is
        // ignored.
        if (IKSdkOptions.enablePreloadReward) {
            RewardInterManager.preloadAd(screen, NoOpAdLoadListener())
        }
    }

    override fun trackClosed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        // The showing flag is cleared before onAdsDismiss runs, so it is already false when the
        // app hears of the dismissal.
        RewardInterManager.setShowingAd(false)
        AdapterLoader.cancelJob(jobRef.element)

        AdRevenueTracker.trackAdShow(
            "rewarded_inter",
            "closed",
            screen.ifBlank { "" },
            "ad_network" to adNetworkName.ifBlank { "" },
            "script_name" to scriptName.ifBlank { "" },
            "ad_custom_id" to adUUID,
            "recall_ad" to "no"
        )
        adsCallback.onAdsDismiss()
        RewardInterManager.runWithLog("showAds") { "${screen}, onAdDismissed" }
    }

    override fun trackShowFailed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        error: IKAdError
    ) {
        RewardInterManager.setShowingAd(false)
        RewardInterManager.runWithLog("showAds") { "${screen}, onAdShowFailed $error" }
        AdapterLoader.cancelJob(jobRef.element)
        adsCallback.onAdsShowFail(error)
        // Failure events carry error_code in place of ad_custom_id and recall_ad.
        AdRevenueTracker.trackAdShow(
            "rewarded_inter",
            "show_failed",
            screen.ifBlank { "" },
            "ad_network" to adNetworkName.ifBlank { "" },
            "script_name" to scriptName.ifBlank { "" },
            "error_code" to error.code.toString()
        )
        if (IKSdkOptions.enablePreloadReward) {
            // Unlike after a successful show, this preload reports through PreloadFailListener.
            RewardInterManager.preloadAd(screen, PreloadFailListener())
        }
    }
}
