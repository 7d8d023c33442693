/*
 * Records one product as the IAP package list by passing a one-element list, built from the id and
 * name, to IkBillingSecurity.setIapPackage.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto

internal class SaveProductPackageCoroutine(
    private val productId: String,
    private val productName: String
) {

    suspend fun run() {
        IkBillingSecurity.setIapPackage(
            listOf(
                SdkIapPackageDto(
                    productId,
                    productName
                )
            )
        )
    }
}
