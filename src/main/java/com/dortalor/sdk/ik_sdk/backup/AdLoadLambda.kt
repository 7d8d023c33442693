/*
 * Shows the top-ranked ad across networks, or falls back to a plain load-and-show, then preloads
 * the next ad. Ranking compares showPriority first and uses adPriority only to break ties. An
 * adNetwork value that matches none of the four controllers also takes the fallback.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.dortalor.sdk.ik_sdk.widget.ShowWidgetAdListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Internal: shows an ad from the network with the highest priority, falling back to load & show,
 * then preloads the next ad.
 */
internal class AdLoadLambda(
    private val preload: Boolean,
    private val config: ShowWidgetAdListener,
    private val adUnitId: String,
    private val forceLoad: Boolean,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) {
    suspend operator fun CoroutineScope.invoke() {
        val all = BackupAdManager.collectAllPriorities(preload)
        // For example, (show 3, ad 0) beats (show 2, ad 5), and (show 2, ad 5) beats (show 2, ad
        // 1); an empty list gives null.
        val currentAd = all.maxWithOrNull(
            compareBy({ it.showPriority }, { it.adPriority })
        )

        if (currentAd == null) {
            BackupAdManager.loadAndShow(preload, config, adUnitId, forceLoad, widgetDetail)
        } else {
            val currentAdLoader: ScreenMetrics? = when (currentAd.adNetwork) {
                AdNetwork.AD_MOB.value -> BackupAdManager.adMobController
                AdNetwork.AD_MANAGER.value -> BackupAdManager.adManagerController
                AdNetwork.AD_MAX.value -> BackupAdManager.maxController
                AdNetwork.AD_FAIR_BID.value -> BackupAdManager.fairBidController
                else -> null
            }

            if (currentAdLoader == null) {
                BackupAdManager.loadAndShow(preload, config, adUnitId, forceLoad, widgetDetail)
            } else {
                // This job runs in the receiver scope alongside the show and is handed to
                // showAdFromNetwork as collapseIntSeq.
                val nextAdPreloadJob = launch {
                    delay(1000)
                }

                BackupAdManager.showAdFromNetwork(
                    formAd = currentAdLoader,
                    screen = adUnitId,
                    listener = config,
                    itemAds = widgetDetail,
                    collapseIntSeq = nextAdPreloadJob
                )

                // join waits until the one-second delay ends or the job is cancelled, so the
                // preload cannot start before then.
                nextAdPreloadJob.join()

                // The preload's outcome is ignored, so a failure here does not reach config.
                BackupAdManager.preloadAd(
                    screen = adUnitId,
                    listener = NoOpAdListener()
                )
            }
        }
    }
}
