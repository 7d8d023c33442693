/*
 * Logs, then asks AdManager to load the IN_APP flow in the manager's own scope, passing the banner
 * callback wrapped in a PreloadDelegatingListener.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.sdk.ik_sdk.adsupport.BannerAdLoadListener
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2

suspend fun PreloadBackupAdCoroutine(loadAdCallback: BannerAdLoadListener) {
        Logger2.logDebug("BannerController") { loadBackupAdMessage() }
        val manager = AdManager.instance
        manager.loadAd(
            manager.scope,
            AdScriptName.Flow.IN_APP,
            PreloadDelegatingListener(loadAdCallback)
        )
}

private fun loadBackupAdMessage() = "preloadAd_ loadBackupAd"
