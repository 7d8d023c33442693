package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.widget.BannerCollapseCallback
import kotlin.comparisons.compareBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PriorityAdShower(
    private val placement: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
    private val forceReload: Boolean,
    private val allowFallback: Boolean,
    private val loader: BannerCollapseCallback
) {

    /**
     * Picks the single highest ranked entry, ordering by showPriority first and using adPriority
     * only to break ties between equal showPriority values.
     */
    suspend fun CoroutineScope.show() {
            // tim ad ke hien ads cao nhat , uu tien lan luot theo show , ad mob => manager => max

        val result = NativeAdManager.instance.collectAllPriorities(
            forceReload
        ).maxWithOrNull(
            compareBy({ it.showPriority }, { it.adPriority })
        ) // dua tren collect Priority ad , xem loai nao duoc show , ad mob -> ad manager -> ad max

        // Nothing collected, so the manager's normal collapse flow runs instead and no follow-up
        // load is made.
        if (result == null) {
            NativeAdManager.instance.checkAndShowCollapseAd(forceReload, loader, placement, allowFallback, widgetDetail)
            return
        }

        val data = when {
            result.adNetwork == AdNetwork.AD_MOB.value -> {
                NativeAdManager.mobProvider
            }

            result.adNetwork == AdNetwork.AD_MANAGER.value -> {
                NativeAdManager.managerProvider
            }

            result.adNetwork == AdNetwork.AD_MAX.value -> {
                NativeAdManager.maxProvider
            }
            else -> {
                null
            }
        }

        // An unknown network value or a provider with no value both lead to the normal collapse
        // flow.
        if (data == null) {
            NativeAdManager.instance.checkAndShowCollapseAd(forceReload, loader, placement, allowFallback, widgetDetail)
            return
        }

        // waits one second unless the job is cancelled earlier
        val job = launch {
            delay(1_000)
        }

        NativeAdManager.instance.showAdOnNetwork(data, placement, loader, widgetDetail, job)

        // Suspends until the one-second delay ends or the job is cancelled, so the follow-up load
        // never runs before the show attempt has had that window.
        job.join()

        NativeAdManager.instance.loadAd(placement, QuietLoadListener())
    }

}
