/*
 * Relays reward-ad lifecycle events to the shared RewardAdManager tracker and to the caller's
 * AdsCallback. Show, close and show-failure events update the manager's showing flag, cancel the
 * job held in jobRef, notify the callback and record an AdRevenueTracker event. Impression and
 * click events only go to the tracker, and impressions are also logged. When
 * IKSdkOptions.enablePreloadReward is set, a show or a failed show starts a preload for the same
 * screen.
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

/**
 * jobRef is a shared mutable holder, so the job is read when each event arrives, not when the
 * listener is built, and a job stored after construction is still the one cancelled.
 */
internal class RewardAdListener2(
    private val listener: AdsCallback,
    private val jobRef: Ref.ObjectRef<Job?>
) : AdEventTracker() {

    override fun trackImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        RewardAdManager.trackerOf(RewardAdManager.instance)
            .trackImpression(adNetworkName, screen, scriptName, adUUID)
        RewardAdManager.logAndRun("showAds") { impressionLabel(screen) }
    }

    override fun trackClicked(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        RewardAdManager.trackerOf(RewardAdManager.instance)
            .trackClicked(adNetworkName, screen, scriptName, adUUID)
    }

    override fun trackRewarded(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        // The caller hears about the reward before the manager's tracker records it.
        listener.onAdsRewarded()
        RewardAdManager.trackerOf(RewardAdManager.instance)
            .trackRewarded(adNetworkName, screen, scriptName, adUUID)
    }

    override fun trackClosed(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        val rewardAdManager = RewardAdManager.instance
        // The showing flag is cleared before onAdsDismiss runs, so the manager no longer reports
        // an ad on screen during that callback.
        rewardAdManager.setRewardShowing(false)
        AdapterLoader.cancelJob(jobRef.element)
        // Blank values such as "   " are sent as empty strings.
        val networkName = if (adNetworkName.isBlank()) "" else adNetworkName
        val screenName = if (screen.isBlank()) "" else screen
        val script = if (scriptName.isBlank()) "" else scriptName
        AdRevenueTracker.trackAdShow(
            "reward", "closed", screenName,
            "ad_network" to networkName, "script_name" to script, "ad_custom_id" to adUUID, "recall_ad" to "no"
        )
        listener.onAdsDismiss()
        RewardAdManager.logAndRun("showAds") { dismissedLabel(screen) }
    }

    override fun trackShowed(
        adNetworkName: String, screen: String, scriptName: String, adPriority: Int, adUUID: String
    ) {
        val rewardAdManager = RewardAdManager.instance
        // The flag is set here and cleared on close or show failure, so it stays true while the ad
        // is on screen.
        rewardAdManager.setRewardShowing(true)
        RewardAdManager.logAndRun("showAds") { readyLabel(screen) }
        AdapterLoader.cancelJob(jobRef.element)
        listener.onAdsShowed()
        val networkName = if (adNetworkName.isBlank()) "" else adNetworkName
        val screenName = if (screen.isBlank()) "" else screen
        val script = if (scriptName.isBlank()) "" else scriptName
        AdRevenueTracker.trackAdShow(
            "reward", "showed", screenName,
            "ad_network" to networkName, "script_name" to script, "ad_custom_id" to adUUID, "recall_ad" to "no"
        )
        // The next reward ad for this screen is loaded as soon as this one shows, and its load
        // results go to a listener that does nothing with them.
        if (IKSdkOptions.enablePreloadReward) rewardAdManager.preload(screen, NoOpAdLoadListener())
    }

    override fun trackShowFailed(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
        val rewardAdManager = RewardAdManager.instance
        rewardAdManager.setRewardShowing(false)
        RewardAdManager.logAndRun("showAds") { showFailedLabel(screen, error) }
        AdapterLoader.cancelJob(jobRef.element)
        listener.onAdsShowFail(error)
        val networkName = if (adNetworkName.isBlank()) "" else adNetworkName
        val screenName = if (screen.isBlank()) "" else screen
        val script = if (scriptName.isBlank()) "" else scriptName
        // A failure event carries the error code in place of the ad UUID and the recall_ad value.
        AdRevenueTracker.trackAdShow(
            "reward", "show_failed", screenName,
            "ad_network" to networkName, "script_name" to script, "error_code" to error.code.toString()
        )
        if (IKSdkOptions.enablePreloadReward) rewardAdManager.preload(screen, NoOpLoadListener())
    }

    companion object {
        /**
         * Labels put the screen first, so screen "home" gives "home, onAdReady".
         */
        private fun readyLabel(screen: String) = "$screen, onAdReady"
        private fun impressionLabel(screen: String) = "$screen, onAdImpression"
        private fun showFailedLabel(screen: String, error: IKAdError) = "$screen, onAdShowFailed $error"
        private fun dismissedLabel(screen: String) = "$screen, onAdDismissed"
    }
}
