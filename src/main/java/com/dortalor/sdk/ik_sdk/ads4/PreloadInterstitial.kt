/*
 * Prepares the H5 presentation of an interstitial before it is shown. It decides whether H5
 * preload is allowed and, if so, starts a native full-screen ad load when none is available. It
 * then shows the H5 presenter on the main thread and waits about four seconds at most for the
 * native ad. If the ad arrives, it marks the interstitial ready; otherwise it dismisses and drops
 * its dialog.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.sdk.ik_sdk.n.InterAdDialog
import android.app.Activity
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.sdk.ik_sdk.adflow.IKNativeFullScreenController
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.bootstrap.BdmHelper
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class PreloadInterstitial(
    private val placement: String,
    private val ad: IKInterstitialAd,
    private val activity: Activity
) {
    suspend fun run() {
        Logger2.logDebug("IKInterstitialAd") { logStart() }
        // Allowed only when the config enables it for this placement, the tracked activity is
        // resumed, and the placement is not "start".
        val can = BdmHelper.isProdHp5Enabled(AdConfigLoader.instance.dataRepository, placement)
                && ActivityTracker.isResumed
                && placement != "start"
        ad.canPreloadH5 = can
        if (can) {
            // preload native ad
            if (!IKNativeFullScreenController.instance.hasAvailableAd(false)) {
                Logger2.logDebug("IKInterstitialAd") { logPreloadAd() }
                IKNativeFullScreenController.instance.loadScreenAd("ik_native_ct_it_05", null)
            }
        }
        Logger2.logDebug("IKInterstitialAd") { describeCanShow(ad) }

        if (!ad.canPreloadH5) return
        withContext(Dispatchers.Main) { InterstitialH5Presenter(ad, activity).run() }
        // Fixed two-second wait after presenting; the H5 view counts as initialized only after it.
        delay(2000L)
        ad.isH5Initialized = true
        // Two one-second re-checks give the native ad time to load, so the total wait is 2 s plus
        // at most 2 s.
        if (!IKNativeFullScreenController.instance.hasAvailableAd(false)) {
            delay(1000)
        }
        if (!IKNativeFullScreenController.instance.hasAvailableAd(false)) {
            delay(1000)
        }
        if (IKNativeFullScreenController.instance.hasAvailableAd(false)) {
            ad.isH5Ready = true
            Logger2.logDebug("IKInterstitialAd") { logReadyAd() }
        } else {
            // dismiss dialog
            (ad.dialog as? InterAdDialog)?.dismissSafely()
            ad.dialog = null
        }
    }

    companion object {
        private fun logStart() = "preloadInterHp5_2 start"
        private fun logPreloadAd() = "preloadInterHp5_2 preloadAd"
        private fun logReadyAd() = "preloadInterHp5_2 readyAd"
        private fun describeCanShow(ad: IKInterstitialAd) = "preloadInterHp5_2 can= ${ad.canPreloadH5}"
    }
}
