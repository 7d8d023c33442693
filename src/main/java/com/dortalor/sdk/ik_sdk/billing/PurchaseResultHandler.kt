/*
 * Acts on a purchase update according to its response code. On OK, each purchase is handed to the
 * billing manager. On ITEM_ALREADY_OWNED, a restore is attempted from the saved purchase string,
 * or an in-app query runs if nothing is saved. Every other code is reported through reportError.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dortalor.sdk.ik_sdk.prefs.ReadBillString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class PurchaseResultHandler(
    private val result: BillingResult,
    private val purchases: List<Purchase>?,
    private val session: BillingManager,
) {
    suspend fun handle() {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // OK with a null purchase list does nothing and reports no error.
                purchases?.forEach { session.handlePurchase(it) }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                session.reportError(
                    BillingManager.toBillingErrorCode(result.responseCode),
                    Throwable(result.debugMessage),
                )
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // The saved purchase string is read on the IO dispatcher, and its absence decides
                // between querying and restoring.
                val saved = withContext(Dispatchers.IO) { ReadBillString(session.purchaseKey(), "") }
                if (saved.isNullOrEmpty()) {
                    // Nothing is saved, so in-app purchases are queried into the in-app cache,
                    // with callbacks that relay results back to the session.
                    session.queryPurchases(
                        BillingClient.ProductType.INAPP,
                        session.inAppCache,
                        SubsPurchaseCallback(
                            session,
                            PurchaseListenerForwarder(session),
                            SubsPurchaseRelay(session),
                        ),
                    )
                } else {
                    // The product id is the second colon-separated field. For example, "a:prod1:"
                    // gives "prod1", and a string without a colon gives an empty id.
                    val productId  = saved.split(":").dropLastWhile { it.isEmpty() }.getOrElse(1) { "" }
                    val restoreCo = PurchaseRestoreCoroutine(session, productId, null)
                    // coroutineScope suspends until the restore work and any children it starts
                    // finish, so refreshPurchases runs afterward.
                    coroutineScope(restoreCo)
                    session.refreshPurchases(null)
                }
                // The already-owned code is still reported once the restore attempt is done
                session.reportError(
                    BillingManager.toBillingErrorCode(result.responseCode),
                    Throwable(result.debugMessage),
                )
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.ERROR,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                session.reportError(
                    BillingManager.toBillingErrorCode(result.responseCode),
                    Throwable(result.debugMessage),
                )

            }

            else -> {
                // Any code not matched above is reported the same way as the listed failures.
                session.reportError(
                    BillingManager.toBillingErrorCode(result.responseCode),
                    Throwable(result.debugMessage),
                )
            }
        }
    }
}
