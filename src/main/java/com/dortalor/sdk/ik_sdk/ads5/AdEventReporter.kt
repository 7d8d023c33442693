/*
 * Reports the life of a shown app-open ad. Each callback sends an "open" event through
 * AdRevenueTracker. The impression, close, show and failure paths also log through
 * ConsentRepository. Show, close and failure set the repository's ad-showing flag and pass the Job
 * in the shared jobRef to AdapterLoader.cancelJob. Close and failure then request a new ad for the
 * same screen, and failure also starts the custom fallback ad on the main dispatcher.
 */
package com.dortalor.sdk.ik_sdk.ads5

import android.app.Activity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * jobRef.element is read inside each callback and not when the object is built, so any Job stored
 * into the reference after construction is the one that gets cancelled.
 */
internal class AdEventReporter(
    private val jobRef: Ref.ObjectRef<*>,
    private val callbacks: AppOpenAdListenerWrapper,
    private val activity: Activity
) : AdEventTracker() {
    override fun trackClicked(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        // A blank or whitespace-only name is sent as an empty string, and every callback
        // normalises its names the same way.
        val network = adNetworkName.takeIf { it.isNotBlank() } ?: ""
        val scr   = screen.takeIf { it.isNotBlank() } ?: ""
        val script = scriptName.takeIf { it.isNotBlank() } ?: ""
        // The extra parameters go as a spread array of key-value pairs. recall_ad is fixed to "no"
        // on every path except show_failed.
        AdRevenueTracker.trackAdShow(
            "open",
            "clicked",
            scr,
            *arrayOf(
                "ad_network" to network,
                "script_name" to (script ?: "unknown"),
                "ad_custom_id" to adUUID,
                "recall_ad" to "no"
            )
        )
    }

    override fun trackImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        val network = adNetworkName.takeIf { it.isNotBlank() } ?: ""
        val scr     = screen.takeIf { it.isNotBlank() } ?: ""
        val script  = scriptName.takeIf { it.isNotBlank() } ?: ""

        AdRevenueTracker.trackAdShow(
            "open",
            "impression",
            scr,
            *arrayOf(
                "ad_network" to network,
                "script_name" to (script ?: "unknown"),
                "ad_custom_id" to adUUID,
                "recall_ad" to "no"
            )
        )

        // The log uses the raw screen, not the normalised one, so a blank screen is logged as
        // given.
        ConsentRepository.log("showAds") {
            "$screen, onAdImpression"
        }
    }

    override fun trackClosed(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        val repository = ConsentRepository
        // The showing flag is cleared before the dismiss callback and the reload run.
        repository.setAdShowing(false)
        AdapterLoader.cancelJob(jobRef.element as Job?)

        val network = adNetworkName.takeIf { it.isNotBlank() } ?: ""
        val scr     = screen.takeIf { it.isNotBlank() } ?: ""
        val script  = scriptName.takeIf { it.isNotBlank() } ?: ""

        AdRevenueTracker.trackAdShow(
            "open",
            "closed",
            scr,
            *arrayOf(
                "ad_network" to network,
                "script_name" to (script ?: "unknown"),
                "ad_custom_id" to adUUID,
                "recall_ad" to "no"
            )
        )

        callbacks.notifier.onAdDismiss()

        ConsentRepository.log("showAds") {
            "$screen, onAdDismissed"
        }

        // The start screen reloads as inapp and any other screen reloads for itself, so closing on
        // "settings" calls loadAd("settings", DefaultShowListener()).
        repository.loadAd(if (screen == "start") "inapp" else screen, DefaultShowListener())
    }

    override fun trackShowed(adNetworkName: String, screen: String, scriptName: String, value: Int, adUUID: String) {
        // The ad is marked as showing before the job is cancelled and the caller is notified.
        ConsentRepository.setAdShowing(true)
        ConsentRepository.log("showAds") {
            "$screen, onAdReady"
        }

        AdapterLoader.cancelJob(jobRef.element as Job?)

        // The value given to trackShowed is passed unchanged to onAdReward.
        callbacks.notifier.onAdReward(value)

        val network = adNetworkName.takeIf { it.isNotBlank() } ?: ""
        val scr     = screen.takeIf { it.isNotBlank() } ?: ""
        val script  = scriptName.takeIf { it.isNotBlank() } ?: ""

        AdRevenueTracker.trackAdShow(
            "open",
            "showed",
            scr,
            *arrayOf(
                "ad_network" to network,
                "script_name" to (script ?: "unknown"),
                "ad_custom_id" to adUUID,
                "recall_ad" to "no"
            )
        )
    }

    override fun trackShowFailed(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
        val repository = ConsentRepository
        repository.setAdShowing(false)

        ConsentRepository.log("showAds") {
            "$screen, onAdShowFailed $error"
        }

        AdapterLoader.cancelJob(jobRef.element as Job?)

        val network = adNetworkName.takeIf { it.isNotBlank() } ?: ""
        val scr     = screen.takeIf { it.isNotBlank() } ?: ""
        val script  = scriptName.takeIf { it.isNotBlank() } ?: ""

        // This event carries error_code in place of ad_custom_id and recall_ad.
        AdRevenueTracker.trackAdShow(
            "open",
            "show_failed",
            scr,
            *arrayOf(
                "ad_network" to network,
                "script_name" to (script ?: "unknown"),
                "error_code" to error.code.toString()
            )
        )

        // The fresh SupervisorJob in the context becomes the parent, so this coroutine is not a
        // child of the scope's own Job, and it runs on the main dispatcher.
        repository.scope.launch(SupervisorJob() + Dispatchers.Main) {
            ShowFailedCoroutine(
                activity = activity,
                screen = screen,
                error = error,
                adListener = callbacks
            )()
        }

        ConsentRepository.log("showAds") {
            "$screen, onAdShowFailed start showCustom"
        }

        // The start-to-inapp mapping is the same as in trackClosed, but NoOpAdLoadListener
        // discards the reload's result.
        val c = if (screen == "start") "inapp" else screen
        repository.loadAd(c, NoOpAdLoadListener())
    }
}
