/*
 * Decides whether an interstitial may load, starts a native full-screen preload when none is
 * available, then polls for an ad and, once one is ready, runs the H5 view setup on the main
 * thread. The canLoadAds flag set at the start gates every later step of the run.
 */
package com.dortalor.sdk.ik_sdk.ads4

import android.content.Context
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.sdk.ik_sdk.adflow.IKNativeFullScreenController
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.bootstrap.BdmHelper
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InterstitialPreloadTask(
    private val source: String,
    private val interstitialAd: IKInterstitialAd,
    private val context: Context
) {

    suspend fun run() {
        Logger2.logDebug("IKInterstitialAd") { "preloadInterHp5 start" }
        // Loading is allowed only when the config check passes, the app is in the foreground and
        // the source is not "start".
        interstitialAd.canLoadAds = BdmHelper.isProdHp5Enabled(
            AdConfigLoader.instance.adDataRepository.value,
            source
        ) && ActivityTracker.isForeground && source != "start"
        if (interstitialAd.canLoadAds) {
            if (!IKNativeFullScreenController.instance.hasAvailableAd(false)) {
                Logger2.logDebug("IKInterstitialAd") { "preloadInterHp5 preloadAd" }
                IKNativeFullScreenController.instance.loadScreenAd("ik_native_ct_it_05", null)
            }
        }
        Logger2.logDebug("IKInterstitialAd") { "preloadInterHp5 can= ${interstitialAd.canLoadAds}" }

        delay(2_000L)

        // This return comes after the fixed delay, so a run that is not allowed still takes two
        // seconds.
        if (!interstitialAd.canLoadAds) return

        // Checks availability three times, waiting a second after each miss
        var ready = IKNativeFullScreenController.instance.hasAvailableAd(false)

        if (!ready) {
            delay(1_000L)
        }
        ready = IKNativeFullScreenController.instance.hasAvailableAd(false)

        if (!ready) {
            delay(1_000L)
        }
        ready = IKNativeFullScreenController.instance.hasAvailableAd(false)

        // In the worst case the last check happens about four seconds after the start: 2 s, then 1
        // s, then 1 s.
        if (ready) {
            Logger2.logDebug("IKInterstitialAd") { "preloadInterHp5 readyAd" }
            withContext(Dispatchers.Main) {
                H5ViewInitTask(interstitialAd, context).run()
            }
        }
    }
}
