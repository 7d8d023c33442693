/*
 * Picks the recall path from PremiumChecker.isPremium(). When it returns true, it tracks a
 * pre_show event tagged recall_ad and starts ShowWidgetAdAction on the IO dispatcher, with a
 * RecallAdListener receiving the outcome. Otherwise it records a reCallLoadAd load failure naming
 * USER_PREMIUM and has the controller report the premium failure.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class LoadRecallCoroutine(private val controller: WidgetAdController) {
    suspend fun execute() {
        if (PremiumChecker.isPremium()) {
            WidgetAdController.trackEvent(controller, "pre_show", controller.screen, "recall_ad" to "yes")
            val recallListener = RecallAdListener(controller)
            controller.scope.launch(SupervisorJob() + Dispatchers.IO) {
                ShowWidgetAdAction(controller, recallListener).run()
            }
            // This return stops the failure branch from also running after the show is launched.
            return
        }
        controller.recordAction("reCallLoadAd", { loadFailMessage() })
        controller.scope.launch(SupervisorJob()) {
            controller.notifyUserPremiumFail()
        }
    }

    companion object {
        private fun loadFailMessage(): String = "loadFail: ${IKSdkErrorCode.USER_PREMIUM}"
    }
}
