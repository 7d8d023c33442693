/*
 * Matches stored billing records against purchases held in the billing manager's caches. It
 * appends each matching product to the supplied package list, tagged "inapp" or "subscription",
 * and returns that list. Only records whose end date parses and is not after the current time are
 * checked. For each such record, every in-app id and then every subscription id is looked up and
 * compared by order id.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail
import java.text.SimpleDateFormat
import java.util.Date

class ActiveProductsCollector(
    private val billingDetails: List<UserBillingDetail>,
    private val packageList: ArrayList<SdkIapPackageDto>,
    private val dateFormat: SimpleDateFormat,
    private val inappIdList: ArrayList<String>,
    private val subscriptionIdList: ArrayList<String>,
    private val billingService: BillingService,
) {
    suspend fun collect(): ArrayList<SdkIapPackageDto> {
        billingDetails.forEach { billingDetail ->
            try {
                // If the end date fails to parse, the catch below skips only this record, and
                // entries added for earlier records stay in the list.
                val expiryDate = dateFormat.parse(billingDetail.endDate)
                val currentDate = Date()
                if (expiryDate != null && !expiryDate.after(currentDate)) {
                    inappIdList.forEach { productId ->
                        val billingManager = billingService.billingManager
                        // With no billing manager the lookup yields null, so the order id compared
                        // below is null.
                        val purchaseInfo = billingManager?.fetchPurchase(
                            productId,
                            billingManager.inAppCache,
                        )

                        val orderID = purchaseInfo?.purchaseData?.orderId

                        // A product that matches several records is added once per record, so the
                        // list can hold duplicates.
                        if (orderID == billingDetail.orderId) {
                            packageList.add(SdkIapPackageDto(productId, "inapp"))
                        }
                    }
                    subscriptionIdList.forEach { productId ->
                        val billingManager = billingService.billingManager
                        val purchaseInfo = billingManager?.fetchPurchase(
                            productId,
                            billingManager.subsCache,
                        )

                        val orderID = purchaseInfo?.purchaseData?.orderId
                        val orderIDTest = billingDetail.orderId

                        if (orderID == orderIDTest) {
                            packageList.add(
                                SdkIapPackageDto(
                                    productId,
                                    "subscription",
                                ),
                            )
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
        // This is the list passed to the constructor, so any entries it already held stay ahead of
        // the new ones.
        return packageList
    }
}
