/*
 * Wraps a purchase re-check as a suspend block: invoking it hands the listener and the restore
 * flag to BillingService.checkIap, which does the work and reports back.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import kotlinx.coroutines.CoroutineScope

/** 协程：刷新购买记录并回调 [IKBillingListener]。 */
internal class NotifyPurchaseCoroutine2(
    private val manager: BillingService,
    private val purchaseInfo: PurchaseInfo,
    private val listener: IKBillingListener,
    private val restore: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.checkIap(listener, restore)
    }
}
