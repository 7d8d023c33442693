package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.widget.WidgetAdEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowBestAdCoroutine(
    private val listener: WidgetAdEventListener,
    private val scriptName: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) {
    suspend fun run(scope: CoroutineScope) {
        val controller = IKNativeFullScreenController.instance
        // Highest showPriority wins, and adPriority breaks ties. For example, (2,1) beats (1,9),
        // and (2,3) beats (2,1).
        val bestAd = controller.hasAvailableAd(true).maxWithOrNull(
            compareBy({ it.showPriority }, { it.adPriority })
        )
        // With no available ad, showAdIfValid is called with loading of the next ad disabled, and
        // run returns without launching a job.
        if (bestAd == null) {
            controller.showAdIfValid(
                trackShowAd = true,
                listener = listener,
                scriptName = scriptName,
                isDisableLoadAdNext = true,
                widgetDetail = widgetDetail
            )
            return
        }
        // Only AdMob, Ad Manager and MAX resolve to an adapter; any other network reports
        // NOT_VALID_ADS_TO_SHOW.
        val adapter = when (bestAd.adNetwork) {
            AdNetwork.AD_MOB.value -> controller.admobAdapterRef()
            AdNetwork.AD_MANAGER.value -> controller.adManagerAdapterRef()
            AdNetwork.AD_MAX.value -> controller.maxAdapterRef()
            else -> null
        }
        if (adapter != null) {
            // The delay job is launched before showAdWithJob so the controller receives a running
            // job, and join below keeps run suspended for about one second or until the job ends.
            val coroutineJob = scope.launch {
                DelayCoroutine().run()
            }
            controller.showAdWithJob(
                adapter = adapter,
                scriptName = scriptName,
                listener = listener,
                widgetDetail = widgetDetail,
                coroutineJob = coroutineJob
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
