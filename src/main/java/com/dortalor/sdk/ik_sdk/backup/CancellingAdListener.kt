/*
 * Relays events from the first ad network tried for a widget placement to a ShowWidgetAdListener.
 * On a load or a show failure, the job it holds is passed to AdapterLoader.cancelJob before
 * anything else is done. A show failure is not relayed. Instead, BannerAdManager.showBackupAd gets
 * the same placement, widget detail, error and loader, so the loader can still end up with an ad.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import com.dortalor.sdk.ik_sdk.widget.ShowWidgetAdListener
import kotlinx.coroutines.Job

internal class CancellingAdListener(
    private val loader: ShowWidgetAdListener,
    private val job: Job?,
    private val placement: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("IKBannerCollapseBannerController") { "showAdNetwork_  onAdReady" }

        // cancelJob is called before the loader hears of the loaded ad, which is the reverse of
        // the order in AdNetworkBackupListener.
        AdapterLoader.cancelJob(job)
        loader.onAdLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        loader.onAdLoadFail(error, scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        // Dismissal reaches the loader under the name onAdClosed.
        loader.onAdClosed(scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        loader.onAdShowed(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("IKBannerCollapseBannerController") { "showAdNetwork_  onAdShowFail_ $error" }

        AdapterLoader.cancelJob(job)
        BannerAdManager.instance.showBackupAd(placement, widgetDetail, error, loader)
    }
}
