/*
 * Merges a newly loaded native ad into the shared slots of LoadedAdHolder, but only when the
 * "enable" flag is true. It may fill or request the backup ad, then keeps whichever of the current
 * and new ad ranks higher, destroying a replaced ad unless it is on display.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2

internal class BackupAdUpdater(
    private val ad: IKSdkBaseLoadedAd?,
    private val placement: String,
) {

    suspend fun update() {
        val cfg = LoadedAdHolder.getLoadedAdMap()
        if (cfg?.get("enable") != true) return
        val currentAd = ad ?: return
        val backupAd = LoadedAdHolder.backupLoadedAd
        // The backup slot is handled only while it is empty; the backup placement fills it
        // directly, and any other placement requests a separate preload.
        if (backupAd == null && LoadedAdHolder.getLoadedAdMap()?.get("enable_backup") == true) {
            Logger2.logDebug(
                "NativeBackUpLatest",
            ) { "backupAd preloadNativeBackupAdLatest $placement" }
            if (placement == "ik_native_backup_latest") {
                LoadedAdHolder.backupLoadedAd = currentAd
            } else {
                IKSdkController.preloadNativeBackupAdLatest(null)
            }
        }
        val current = LoadedAdHolder.loadedAd
        if (current == null) {
            LoadedAdHolder.loadedAd = currentAd
            return
        }
        // An icon beats priority: an iconless current ad yields to one with an icon and never the
        // reverse, and with equal icon state only a strictly higher adPriority wins, e.g. 3 over 2
        // but not 2 over 2.
        if (!LoadedAdHolder.hasIcon(current) && LoadedAdHolder.hasIcon(currentAd)) {
            if (!current.isDisplayAdView()) {
                current.destroyAd()
            }
            LoadedAdHolder.loadedAd = currentAd
        } else if (LoadedAdHolder.hasIcon(current) && !LoadedAdHolder.hasIcon(currentAd)) {
        } else if (currentAd.adPriority > current.adPriority) {
            if (!current.isDisplayAdView()) {
                current.destroyAd()
            }
            LoadedAdHolder.loadedAd = currentAd
        }
        Logger2.logDebug(
            "NativeBackUpLatest",
        ) { "addBackupAdLatest ${currentAd.adFormat} - ${currentAd.adNetwork} - ${currentAd.unitId}" }
    }
}
