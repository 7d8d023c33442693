/*
 * Starts a purchase for one product unless the subscription cache already marks it as purchased.
 * In that case, the listener is told instead.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PurchaseFlowLauncher2(
    private val productId: String,
    private val listener: IKBillingPurchaseListener?,
    private val activity: Activity,
    private val productType: String,
) {
    suspend fun start() {
        val bm = BillingService.billingManager
        // A null billing manager or cache makes this check false, so the purchase flow still
        // launches.
        if (bm?.subsCache?.isPurchased(productId) == true) {
            listener?.onProductAlreadyPurchased(productId)

        }else{
            // The flow runs in a separately launched coroutine, so start returns before the
            // purchase finishes.
            BillingService.scope.launch(SupervisorJob()) {
                PurchaseFlowLauncher(
                    activity = activity,
                    oldProductId = productType,
                    productId = productId,
                    listener = listener,
                ).launch()
            }
        }
    }
}
