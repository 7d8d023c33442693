/*
 * Makes one attempt to show a collapsible banner for a widget placement, trying ranked ad units
 * until one shows. The suspend run checks PremiumChecker, reads the cached purchase config, keeps
 * only the AD_MANAGER and AD_MOB adapters, and ranks them on Dispatchers.Default. One
 * CollapseAdPresenter is shared by every attempt, each wrapped in a CollapseAdPresenterCallback.
 * Any exit without a shown ad reports NO_AD_FROM_SERVER through that presenter, except the premium
 * block, which goes to the controller directly.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.widget.WidgetAdShowCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowAdsCollapseCoroutine(
    private val controller: WidgetAdShowCallback,
    private val placement: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
    private val tag: String
) {

    suspend fun run() {
        if (!PremiumChecker.canShowAds()) {
            // The presenter is not built yet at this point, so the premium failure goes straight
            // to controller.onAdShowFail.
            controller.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM), placement, "unknown")
            Logger2.d("IKBannerCollapseC") { premiumBlockedMessage() }
            return
        }

        Logger2.d("IKBannerCollapseC") { enableLogMessage(widgetDetail) }

        val collapseCallback = CollapseAdPresenter(controller, tag, widgetDetail)

        val purchaseDto = PurchaseCache.loadConfig()
        // A null config or adapter list yields null, which isNullOrEmpty below treats the same as
        // an empty list.
        val adapters = purchaseDto?.adapters?.filter { it.adNetwork in listOf(AdNetwork.AD_MANAGER.value, AdNetwork.AD_MOB.value)}
        if (adapters.isNullOrEmpty()) {
            collapseCallback.onLoadFailed(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER), placement, "unknown")
            Logger2.d("IKBannerCollapseC") { noAdListMessage() }
            return
        }

        val tripleList = withContext(Dispatchers.Default) {
            AdPrioritySortCoroutine(ArrayList(adapters))
        }

        if (tripleList.isEmpty()) {
            collapseCallback.onLoadFailed(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER), placement, "unknown")
            Logger2.d("IKBannerCollapseC") { noAdTripleMessage() }
            return
        }

        // Triples are tried in the sorted order. The first showAd returning true ends run, and
        // false moves on to the next triple.
        for (t in tripleList) {
            val placementKey = t.first
            val script = t.third
            val showResult = PurchaseCache.showAd(
                widgetDetail,
                tag,
                placementKey,
                script,
                CollapseAdPresenterCallback(collapseCallback)
            )
            if (showResult) return
        }

        // Reached only when every triple's showAd returned false.
        collapseCallback.onLoadFailed(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER), placement, "unknown")
        Logger2.d("IKBannerCollapseC") { noAdCollapseMessage() }
    }

    private fun premiumBlockedMessage() = "showAdsCollapse_ onAdShowFail_ ${IKSdkErrorCode.USER_PREMIUM}"

    private fun noAdListMessage() = "showAdsCollapse_ onAdShowFail_ ${IKSdkErrorCode.NO_AD_FROM_SERVER}"

    private fun noAdTripleMessage() = "showAdsCollapse_ onAdShowFail_ ${IKSdkErrorCode.NO_AD_FROM_SERVER}"

    private fun noAdCollapseMessage() = "showAdsCollapse_ onAdShowFail_ ${IKSdkErrorCode.NO_AD_FROM_SERVER}"

    private fun enableLogMessage(dto: IKSdkProdWidgetDetailDto) = "showAdsCollapse_ enable=${dto.enable} "
}
