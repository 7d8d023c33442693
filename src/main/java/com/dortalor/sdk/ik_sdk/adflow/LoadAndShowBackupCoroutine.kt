/*
 * Runs the backup path when an ad could not be shown. It loads the native full-screen config,
 * picks an ad unit and a backup loader, then starts a timed single-ad load whose result goes to
 * BackupLoadListener. Each of the three early exits reports onAdShowFail to the optional listener,
 * with the original error and the network "unknown", so the caller hears of every attempt that
 * stops early.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import com.dortalor.sdk.ik_sdk.config.NativeAdConfigLoader
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadAndShowBackupCoroutine(
    private val listener: AdEventListener3?,
    private val error: IKAdError,
    private val scriptName: String,
    private val adNetworkName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val splashConfig = AdConfigCache.splashConfigCache
        // Config loading runs on Dispatchers.Default, off the caller's dispatcher, and the
        // coroutine resumes on its own context afterwards.
        val adNativeFullConfig: IKAdapterDto? = withContext(Dispatchers.Default) {
            NativeAdConfigLoader.load()
        }

        // A missing config and a disabled one are handled the same way.
        if (adNativeFullConfig == null || !adNativeFullConfig.enable) {
            Logger2.logDebug("IKNativeController_") { "loadAndShowBackupAd_ onAdShowFail" }
            listener?.onAdShowFail(
                error = error,
                scriptName = scriptName,
                adNetworkName = "unknown"
            )
            return
        }

        val adUnit = AdLoadRequester.loadAdUnit(adNativeFullConfig)
        if (adUnit == null) {
            listener?.onAdShowFail(
                error = error,
                scriptName = scriptName,
                adNetworkName = "unknown"
            )
            Logger2.logDebug(
                "IKNativeController_"
            ) { "loadAndShowBackupAd_ onAdShowFail_ other ad invalid" }
            return
        }
        // Only MAX has a backup loader
        val backupAd = if (adNativeFullConfig.adNetwork == AdNetwork.AD_MAX.value) {
            AdLoadRequester.backupLoader.value
        } else null
        // Any network other than AD_MAX reaches this exit.
        if (backupAd == null) {
            Logger2.logDebug(
                "IKNativeController_"
            ) { "loadAndShowBackupAd_ onAdShowFail_ network invalid" }
            listener?.onAdShowFail(
                error = error,
                scriptName = scriptName,
                adNetworkName = "unknown"
            )
            return
        }
        Logger2.logDebug("IKNativeController_") { "loadAndShowBackupAd_ loadSingleAdTimeout" }
        // The screen parameter receives adNetworkName, and the load runs in AdLoadRequester.scope
        // rather than in the scope passed to invoke.
        backupAd.loadSingleAdTimeout(
            scope = AdLoadRequester.scope,
            screen = adNetworkName,
            adUnit = adUnit,
            scriptName,
            listener = BackupLoadListener(listener, scriptName, backupAd, adNetworkName)
        )
    }
}
