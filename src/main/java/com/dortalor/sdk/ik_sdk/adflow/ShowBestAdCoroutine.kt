package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowBestAdCoroutine(
    private val listener: AdEventListener3,
    private val scriptName: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) {
    suspend fun run(scope: CoroutineScope) {
        val controller = IKNativeFullScreenController.instance
        // Highest showPriority wins, and adPriority breaks ties. For example, (2,1) beats (1,9),
        // and (2,3) beats (2,1).
        val bestAd = controller.getAdPriorityList(true).maxWithOrNull(
            compareBy({ it.showPriority }, { it.adPriority })
        )
        // With no available ad, loadAndShowAdIfAllowed is called with loading of the next ad
        // disabled, and run returns without launching a job.
        if (bestAd == null) {
            controller.loadAndShowAdIfAllowed(
                canShowAd = true,
                adsListener = listener,
                adScreenId = scriptName,
                showCollapseAdAfterLoadFail = true,
                itemAds = widgetDetail
            )
            return
        }
        // Only AdMob, Ad Manager and MAX resolve to an adapter; any other network reports
        // NOT_VALID_ADS_TO_SHOW.
        val adapter = when (bestAd.adNetwork) {
            AdNetwork.AD_MOB.value -> controller.getAdmobAdapter()
            AdNetwork.AD_MANAGER.value -> controller.getAdManagerAdapter()
            AdNetwork.AD_MAX.value -> controller.getMaxAdapter()
            else -> null
        }
        if (adapter != null) {
            // The delay job is launched before loadAndShowAdNetwork so the controller receives a
            // running job, and join below keeps run suspended for about one second or until the job
            // ends.
            val coroutineJob = scope.launch {
                DelayCoroutine().run()
            }
            controller.loadAndShowAdNetwork(
                ikCustomAdController = adapter,
                adScreenId = scriptName,
                adsListener = listener,
                itemAds = widgetDetail,
                collapseAdJob = coroutineJob
            )
            coroutineJob.join()
        } else {
            listener.onAdShowFail(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
                AdScriptName.getShowValue(),
                "unknown"
            )
        }
    }
}
