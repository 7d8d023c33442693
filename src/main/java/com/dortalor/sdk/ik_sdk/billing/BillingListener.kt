/*
 * Receives billing callbacks and turns each into work on BillingService's coroutine scope. A
 * purchase starts tracking and an IAP check, a history restore or an error starts its own job, and
 * initialization is passed on to BillingService.dataStore. Restore, error and initialization all
 * set BillingService.ready to true, so readiness means billing finished starting, whether or not
 * it succeeded.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.content.Context
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.sdk.ik_sdk.events.BillingDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class BillingListener(
    private val context: Context,
) : BillingDataStore {
    companion object {
        private fun logProductPurchased(productId: String) = "onProductPurchased, productId=$productId"
        private fun logPurchaseHistoryRestored(): String = "onPurchaseHistoryRestored"
        private const val LOG_TAG = "initBilling"
        private fun logBillingError(code: IKSdkBillingErrorCode) = "onBillingError $code"
        private fun logBillingInitialized(): String = "onBillingInitialized"
    }

    /**
     * Save results are ignored by this listener.
     */
    override fun onBillingDataSave(success: Boolean) {}

    /**
     * Called when a product is purchased.
     *
     * @param productId The product id of the purchased product.
     * @param purchaseInfo The purchase info of the purchased product.
     */
    override fun onProductPurchased(productId: String, purchaseInfo: PurchaseInfo?) {
        BillingService.log(LOG_TAG) { logProductPurchased(productId) }

        val cfg = BillingService
        // Passing a SupervisorJob makes it the parent of this coroutine, so tracking is not
        // cancelled with the scope and a failure in it does not cancel the scope or the IAP check
        // launched next.
        cfg.scope.launch(Dispatchers.IO + SupervisorJob()) {
            PurchaseTracker(context, productId, purchaseInfo).run()
        }
        // Runs as an ordinary child of the scope, concurrently with the tracker; neither waits for
        // the other.
        cfg.scope.launch { CheckIapCoroutine(cfg).run() }
    }

    /** Called when the purchase history is restored. */
    override fun onPurchaseHistoryRestored() {
        val cfg = BillingService
        cfg.scope.launch(SupervisorJob()) { PurchaseHistoryRestoreJob().run() }

        // Set right after the launch, so ready may be true before the restore job has run.
        cfg.ready = true
        BillingService.log(LOG_TAG) { logPurchaseHistoryRestored() }
    }

    /**
     * Called on a billing error.
     *
     * @param errorCode The error code.
     * @param throwable The throwable.
     */
    override fun onBillingError(errorCode: IKSdkBillingErrorCode, throwable: Throwable?) {
        val cfg = BillingService
        cfg.scope.launch(SupervisorJob()) { BillingErrorReporter(errorCode, throwable).run() }

        cfg.ready = true
        BillingService.log(LOG_TAG) { logBillingError(errorCode) }
    }

    /**
     * Called when billing is initialized.
     */
    override fun onBillingInitialized() {
        val cfg = BillingService
        cfg.ready = true
        // runCatching keeps an exception from the data store out of this callback; ready is
        // already set by then.
        runCatching { cfg.dataStore?.onBillingInitialized() }
        BillingService.log(LOG_TAG) { logBillingInitialized() }
    }

}
