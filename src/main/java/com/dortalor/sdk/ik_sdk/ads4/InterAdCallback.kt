/*
 * Handles interstitial show events. Each track method sends an "inter" event to AdRevenueTracker
 * with the network, screen and script, and some also update the shared adapter loader and the
 * caller's listener. Showing and closing switch the loader's showing-ad flag and cancel the job
 * held in jobRef. Closing may preload the next ad before onAdDismiss. A show failure either
 * launches ShowInterstitialTask on the main thread when showCustom is set, or passes the error to
 * the listener.
 */
package com.dortalor.sdk.ik_sdk.ads4

import android.app.Activity
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * jobRef is a shared reference, so each event cancels the job it holds at that moment, not the one
 * held at construction.
 */
class InterAdCallback(
    val jobRef: Ref.ObjectRef<Job?>,
    val listener: AdShowListener,
    val showCustom: Boolean,
    val activity: Activity
) : AdEventTracker() {
    override fun trackShowed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adRevenue: Int,
        adUUID: String
    ) {
        AdManager.log("showAds") { "$screen, onAdReady" }
        // The showing flag is set here; trackClosed and trackShowFailed clear it again.
        AdManager.adapterLoader.setShowingAd(true)
        AdapterLoader.cancelJob(jobRef.element)
        // The adRevenue value is passed on unchanged as the reward amount.
        listener.onAdReward(adRevenue)
        // ifBlank maps a whitespace-only value such as "  " to "", so events never carry blank
        // text.
        val network = adNetworkName.ifBlank { "" }
        val screen1 = screen.ifBlank { "" }
        val script = scriptName.ifBlank { "" }
        AdRevenueTracker.trackAdShow(
            "inter",
            "showed",
            screen1,
            "ad_network" to network,
            "script_name" to script,
            "ad_custom_id" to adUUID,
            "recall_ad" to "no"
        )
    }

    override fun trackClicked(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        val network = adNetworkName.ifBlank { "" }
        val screen1 = screen.ifBlank { "" }
        val script = scriptName.ifBlank { "" }
        AdRevenueTracker.trackAdShow(
            "inter",
            "clicked",
            screen1,
            "ad_network" to network,
            "script_name" to script,
            "ad_custom_id" to adUUID,
            "recall_ad" to "no"
        )
    }

    override fun trackImpression(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        AdManager.log("showAds") { "$screen, onAdImpression" }
        val network = adNetworkName.ifBlank { "" }
        val screen1 = screen.ifBlank { "" }
        val script = scriptName.ifBlank { "" }
        AdRevenueTracker.trackAdShow(
            "inter",
            "impression",
            screen1,
            "ad_network" to network,
            "script_name" to script,
            "ad_custom_id" to adUUID,
            "recall_ad" to "no"
        )
    }

    override fun trackClosed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        AdManager.log("showAds") { "$screen, onAdDismissed" }
        AdManager.adapterLoader.setShowingAd(false)
        AdapterLoader.cancelJob(jobRef.element)
        // Preloading needs enablePreloadInterAd and skips the "start" screen. Its result is
        // dropped into a NoOpAdLoadListener.
        if (IKSdkOptions.enablePreloadInterAd && screen != "start") {
            AdManager.adapterLoader.preloadAd(screen, NoOpAdLoadListener())
        }
        val network = adNetworkName.ifBlank { "" }
        val screen1 = screen.ifBlank { "" }
        val script = scriptName.ifBlank { "" }
        AdRevenueTracker.trackAdShow(
            "inter",
            "closed",
            screen1,
            "ad_network" to network,
            "script_name" to script,
            "ad_custom_id" to adUUID,
            "recall_ad" to "no"
        )
        // The listener is told last, after the flag is cleared, the job is cancelled and the event
        // is sent.
        listener.onAdDismiss()
    }

    override fun trackShowFailed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        error: IKAdError
    ) {
        AdManager.adapterLoader.setShowingAd(false)
        AdManager.log("showAds") { "$screen, onAdShowFailed ${error}" }
        AdapterLoader.cancelJob(jobRef.element)
        val network = adNetworkName.ifBlank { "" }
        // Same blank-to-empty rule as ifBlank above, for example "  " becomes "".
        val screen_ = screen.takeIf { it.isNotBlank() } ?: ""
        val script = scriptName.takeIf { it.isNotBlank() } ?: ""
        // Unlike the other events, show_failed carries error_code instead of ad_custom_id and
        // recall_ad.
        AdRevenueTracker.trackAdShow(
            "inter",
            "show_failed",
            screen_,
            "ad_network" to network,
            "script_name" to script,
            "error_code" to error.code.toString()
        )
        // With showCustom set, the listener does not get onAdShowFail here; the error goes to
        // ShowInterstitialTask instead.
        if (showCustom) {
            AdManager.log("showAds") { "$screen, onAdShowFailed start showCustom" }
            // The SupervisorJob detaches the task from the loader scope's job, and
            // Dispatchers.Main runs it on the main thread.
            AdManager.adapterLoader.scope.launch(SupervisorJob() + Dispatchers.Main) {
                ShowInterstitialTask(activity, screen, error, listener).run()
            }
            // Same preload rule as in trackClosed, applied after the custom show is launched.
            if (IKSdkOptions.enablePreloadInterAd && screen != "start") {
                AdManager.adapterLoader.preloadAd(screen, NoOpAdLoadListener())
            }
        } else {
            listener.onAdShowFail(error)
        }
    }
}
