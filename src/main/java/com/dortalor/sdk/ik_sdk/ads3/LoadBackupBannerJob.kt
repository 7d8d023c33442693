/*
 * Loads a backup banner through the MAX adapter after three checks: the fetched adapter
 * configuration must exist and be enabled, loadAd must return a unit, and that unit's network must
 * be AD_MAX. If any check fails, the function reports failure to the listener and returns without
 * fetching.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal suspend fun AdManager.loadBackupBannerJob(
    adUnitId: String,
    bannerAdListener: AdEventListener3?,
    layoutId: String?,
) {
    // A null configuration and one with enable set to false both take this failure path.
    val adUnit = fetchAdapterDto()?.takeIf { it.enable } ?: run {
        Logger2.logDebug("BannerController", ::logAdShowFail)
        // Every failure here is reported with playgapAdapter and AdNetwork.PLAYGAP, whatever
        // network the unit names.
        notifyFailure(playgapAdapter, adUnitId, AdNetwork.PLAYGAP, bannerAdListener)
        return
    }

    val adUnitDto = loadAd(adUnit) ?: run {
        notifyFailure(playgapAdapter, adUnitId, AdNetwork.PLAYGAP, bannerAdListener)
        return
    }

    // Only MAX is supported as a backup network
    val max = when (adUnit.adNetwork) {
        // Any network other than AD_MAX yields null and reaches the failure block below.
        AdNetwork.AD_MAX.value -> maxAdapter.value
        else -> null
    } ?: run {
        Logger2.logDebug("BannerController", ::logAdShowFailNetworkInvalid)
        notifyFailure(playgapAdapter, adUnitId, AdNetwork.PLAYGAP, bannerAdListener)
        return
    }

    Logger2.logDebug("BannerController", ::logLoadSingleAdTimeout)
    // The callbacks go to a BackupBannerListener built from the same adUnitId, caller listener and
    // chosen adapter.
    max.fetchAd(
        scope = scope,
        adUnitId = adUnitId,
        adUnitDto = adUnitDto,
        layoutId = layoutId,
        listener = BackupBannerListener(
            adUnitId,
            bannerAdListener,
            max
        )
    )
}

private fun logAdShowFail() = "loadAndShowBackupAd_ onAdShowFail"
private fun logAdShowFailNetworkInvalid() = "loadAndShowBackupAd_ onAdShowFail_ network invalid"
private fun logLoadSingleAdTimeout() = "loadAndShowBackupAd_ loadSingleAdTimeout"
