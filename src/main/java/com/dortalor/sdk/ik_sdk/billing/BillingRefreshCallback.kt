/*
 * Reacts to billing results from IKBillingListener by logging under the "whenProductPurchased" tag
 * and starting background work on the facade's scope. A failure runs a PurchaseDataSaver pass, and
 * a success runs a BillingSuccessJob.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingListener
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class BillingRefreshCallback(private val facade: BillingService) : IKBillingListener {
    override fun onBillingFail() {
        BillingService.log("whenProductPurchased") { failLogMessage() }
        // The new coroutine's parent is a fresh SupervisorJob, so an exception thrown inside it
        // does not cancel other coroutines in facade.scope.
        facade.scope.launch(SupervisorJob()) {
            PurchaseDataSaver(facade).save()
        }
    }

    override fun onBillingSuccess() {
        BillingService.log("whenProductPurchased") { successLogMessage() }
        facade.scope.launch(SupervisorJob()) {
            BillingSuccessJob(facade).run()
        }
    }

    companion object {
        private fun successLogMessage(): String = "onBillingSuccess"

        private fun failLogMessage(): String = "onBillingFail"
    }
}
