/*
 * Starts a subscription purchase unless the product is already owned. It reads the subs cache
 * through BillingService.billingManager and either tells the listener the product is already
 * purchased or runs PurchaseLaunchJob for type subs on Dispatchers.Default, with the listener
 * wrapped in PurchaseListenerAdapter2.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import android.app.Activity
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SubscribePurchaseCoroutine(
    private val productId: String,
    private val listener: IKBillingPurchaseListener?,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    /** 当前商品是否已购（订阅）。 */
    private suspend fun isProductPurchased(): Boolean {
        val billing = BillingService.billingManager
        var purchased = false
        // With no billing manager, the product counts as not purchased.
        if (billing != null) purchased = billing.subsCache.isPurchased(productId)
        return if (purchased) true else false
    }

    private fun startMessage() = "start process"
    private fun alreadyPurchasedMessage() = " onProductAlreadyPurchased"

    /** 已完成：回调 onProductAlreadyPurchased；未完成：启动购买协程。 */
    override suspend fun invoke(scope: CoroutineScope) {
        val alreadyBought = isProductPurchased()
        if (alreadyBought) {
            // Messages are passed as function references, so their text is produced only when
            // Logger2 invokes them.
            Logger2.logDebug("subscribe", this::alreadyPurchasedMessage)
            listener?.onProductAlreadyPurchased(productId)
        } else {
            Logger2.logDebug("subscribe", this::startMessage)
            // If the manager is null here, nothing is launched and the listener gets no callback
            // at all.
            BillingService.billingManager?.let { dependency ->
                val purchaseCallback = PurchaseListenerAdapter2(listener)
                withContext(Dispatchers.Default) {
                    PurchaseLaunchJob(dependency, productId, "subs", purchaseCallback, activity).run()
                }
            }
        }
    }
}
