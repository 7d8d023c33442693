/*
 * Tries a backup ad after a failed show. It reads the native fallback adapter from config, picks
 * an ad unit from it, and only for the AdMax network loads one ad through the shared max adapter.
 * The loaded ad is then shown by BackupAdLoadListener. Every early exit reports the original error
 * as a show failure with network "unknown".
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adapter.AdMaxAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.config.NativeConfigLoader
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CoroutineScope

class LoadAndShowBackupAdLambda(
    private val listener: AdEventListener3?,
    private val error: IKAdError,
    private val scriptName: String,
    private val screen: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val defaultAdapter = NativeConfigLoader.load()
        // Missing config and a disabled adapter are treated the same way: no backup is attempted.
        if (defaultAdapter == null || !defaultAdapter.enable) {
            Logger2.logDebug("IKNativeFullScreenController_") {
                "loadAndShowBackupAd_ onAdShowFail"
            }
            listener?.onAdShowFail(error, scriptName, "unknown")
            return
        }

        // The adapter may have no usable unit; in that case the caller gets the original error.
        val adUnit = IKNativeFullScreenController.getAdUnit(defaultAdapter)
        if (adUnit == null) {
            listener?.onAdShowFail(error, scriptName, "unknown")
            Logger2.logDebug("IKNativeFullScreenController_") {
                "loadAndShowBackupAd_ onAdShowFail_ other ad invalid"
            }
            return
        }

        // Only the AdMax network is mapped to a controller. Any other network name leaves this
        // null and falls through to the "network invalid" failure below.
        val controller: AdMaxAdapter? = if (defaultAdapter.adNetwork == AdNetwork.AD_MAX.value) {
            IKNativeFullScreenController.maxAdapter.value
        } else {
            null
        }

        if (controller != null) {
            Logger2.logDebug("IKNativeFullScreenController_") {
                "loadAndShowBackupAd_ loadSingleAdTimeout"
            }
            val adScope = IKNativeFullScreenController.coroutineScope
            val screenValue = screen
            val scriptValue = scriptName
            val adListener = BackupAdLoadListener(listener, scriptValue, controller, screenValue)
            // The load runs in the full-screen controller's own coroutine scope, not in the scope
            // passed to invoke. Its result reaches the caller only through the listener.
            controller.loadSingleAdTimeout(adScope, screenValue, adUnit, scriptValue, adListener)
        } else {
            Logger2.logDebug("IKNativeFullScreenController_") {
                "loadAndShowBackupAd_ onAdShowFail_ network invalid"
            }
            listener?.onAdShowFail(error, scriptName, "unknown")
        }
    }
}
