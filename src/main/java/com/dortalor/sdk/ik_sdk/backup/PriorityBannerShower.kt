/*
 * Picks one candidate ad for a widget placement by priority, shows it through the matching network
 * controller, then loads the placement again. Candidates come from
 * BackupAdManager.loadAdsFromAllNetworks for the widget's ad size. If there are none, or the
 * network is not one of the four known ones, runLoadAndShow takes over and nothing more runs here.
 * Otherwise, the show call gets a one-second job, and the reload waits until that job ends or is
 * cancelled.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.widget.ShowAdEventListener
import kotlin.comparisons.compareBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PriorityBannerShower(
    private val widgetDetail: IKSdkProdWidgetDetailDto,
    private val forceReload: Boolean,
    private val loader: ShowAdEventListener,
    private val placement: String,
    private val allowFallback: Boolean
) {

    suspend fun CoroutineScope.show() {
        val size = widgetDetail.adSize


        // tim ad ke hien ads cao nhat , uu tien lan luot theo show , ad mob => manager => max
        val result = BackupAdManager.instance.loadAdsFromAllNetworks(
            size,
            forceReload
        ).maxWithOrNull(
            compareBy({ it.showPriority },{ it.adPriority })
        ) // dua tren collect Priority ad , xem loai nao duoc show , ad mob -> ad manager -> ad max

        // Candidates are ordered by showPriority, then by adPriority on ties. For example, (show
        // 2, ad 5) beats (show 2, ad 1), and (show 3, ad 0) beats both. An empty list gives null.
        if (result == null) {
            BackupAdManager.instance.runLoadAndShow(forceReload, loader, placement, allowFallback, widgetDetail)
            return
        }

        val data = when {
            result.adNetwork == AdNetwork.AD_MOB.value -> {
                BackupAdManager.adMobController
            }

            result.adNetwork == AdNetwork.AD_MANAGER.value -> {
                BackupAdManager.adManagerController
            }

            result.adNetwork == AdNetwork.AD_MAX.value -> {
                BackupAdManager.maxController
            }

            result.adNetwork == AdNetwork.AD_FAIR_BID.value -> {
                BackupAdManager.fairBidController
            }

            else -> {
                null
            }
        }

        if (data == null) {
            BackupAdManager.instance.runLoadAndShow(forceReload, loader, placement, allowFallback, widgetDetail)
            return
        }

        // waits one second unless the job is cancelled earlier
        val job = launch {
            delay(1_000)
        }

        BackupAdManager.instance.showAdFromNetwork(data, placement, loader, widgetDetail, job)

        // join also returns if the job is cancelled early, so the reload can start before the full
        // second has passed.
        job.join()

        // The result of this reload is ignored.
        BackupAdManager.instance.loadAd(placement, EmptyAdLoadListener2())
    }

}
