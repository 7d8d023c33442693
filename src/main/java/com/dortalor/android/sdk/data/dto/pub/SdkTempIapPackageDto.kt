/*
 * Keeps a just-bought product until the store's purchase history lists it.
 */
package com.dortalor.android.sdk.data.dto.pub

/**
 * A product just bought, kept until the store's purchase history lists it; timePurchase is when
 * it was bought (ms).
 */
data class SdkTempIapPackageDto(
    val productID: String,
    val productType: String,
    val timePurchase: Long,
) {
    /**
     * Aliases that expose productID as productId and timePurchase as time, under the other names
     * callers use.
     */
    val productId: String get() = productID
    val time: Long get() = timePurchase
}
