/*
 * Tries to show a backup ad after a show failure. It fetches an adapter from InlineBannerAdManager
 * and loads backup ad data for it. For an AD_MAX adapter only, it shows that data through the
 * lazily created MAX adapter with a BackupAdListener. Any failing step (a missing or disabled
 * adapter, no backup data, or another network) logs, reports the original error to loadAdEvent
 * with "unknown", and returns.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

suspend fun ShowFailBlock(
    loadAdEvent: AdEventListener3?,
    error: IKAdError,
    adScreenId: String,
    adStatusId: String
) {
    // 1. Lấy adapter
    val adapter: IKAdapterDto? = InlineBannerAdManager.instance.fetchAdapter()
    if (adapter == null || !adapter.enable) {
        Logger2.logDebug("BannerInlineController_") { onAdShowFailMessage() }
        // loadAdEvent is nullable, so with no listener a failure is only logged.
        loadAdEvent?.onLoadFailed(error, adScreenId, "unknown")
        return
    }
    
    // 2. Lấy backup ad
    val backupAdData = InlineBannerAdManager.instance.loadAd(adapter)
    if (backupAdData == null) {
        loadAdEvent?.onLoadFailed(error, adScreenId, "unknown")
        Logger2.logDebug("BannerInlineController_") { otherAdInvalidMessage() }
        return
    }
    
    // 3. Lấy MAX adapter
    val maxAdapterForBackup = if (adapter.adNetwork == AdNetwork.AD_MAX.value) {
        // Every network other than AD_MAX gives null here, so a non-MAX adapter with valid backup
        // data still ends in the network-invalid failure.
        InlineBannerAdManager.maxAdapterLazy.value
    } else {
        null
    }
    
    // 4. Validate và hiển thị backup ad
    if (maxAdapterForBackup == null) {
        Logger2.logDebug("BannerInlineController_") { networkInvalidMessage() }
        loadAdEvent?.onLoadFailed(error, adScreenId, "unknown")
        return
    }
    
    Logger2.logDebug("BannerInlineController_") { loadTimeoutMessage() }
    val scope = InlineBannerAdManager.instance.scope
    val backupAdListener = BackupAdListener(
        loadAdEvent,
        adScreenId,
        maxAdapterForBackup,
        adStatusId
    )
    // The same adStatusId goes to both BackupAdListener and showAd, and the ad is shown in the
    // manager's own scope.
    maxAdapterForBackup.showAd(
        scope,
        adStatusId,
        backupAdData,
        adScreenId,
        backupAdListener
    )
}

// Log message functions
private fun onAdShowFailMessage() = "loadAndShowBackupAd_ onAdShowFail"
private fun otherAdInvalidMessage() = "loadAndShowBackupAd_ onAdShowFail_ other ad invalid"
private fun networkInvalidMessage() = "loadAndShowBackupAd_ onAdShowFail_ network invalid"
private fun loadTimeoutMessage() = "loadAndShowBackupAd_ loadSingleAdTimeout"
