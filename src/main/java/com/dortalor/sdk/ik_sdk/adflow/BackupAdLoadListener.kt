/*
 * Handles the outcome of a backup ad load. A failure is passed to the caller as a show failure,
 * and a success hands the loaded controller to the full-screen controller to be shown on the same
 * screen.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adapter.AdMaxAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class BackupAdLoadListener(
    private val listener: AdEventListener3?,
    private val scriptName: String,
    private val controller: AdMaxAdapter,
    private val screen: String,
) : AdLoadListener {
    override fun onAdLoadFail(error: IKAdError) {
        Logger2.logDebug("IKNativeFullScreenController_") {
            "loadAndShowBackupAd_ onAdLoadFail_ $error"
        }
        // No ad network ever showed anything here, so the failure goes out as a show failure
        // tagged "unknown".
        listener?.onAdShowFail(error, scriptName, "unknown")
    }

    override fun onAdLoaded() {
        Logger2.logDebug("IKNativeFullScreenController_") {
            "loadAndShowBackupAd_ onAdLoaded"
        }
        // Shows from the same controller that loaded the ad, with the caller's listener, so the
        // later show events reach the original caller.
        IKNativeFullScreenController.showAdFromSource(controller, screen, listener)
    }
}
