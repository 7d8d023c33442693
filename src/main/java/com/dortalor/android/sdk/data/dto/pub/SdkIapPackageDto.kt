package com.dortalor.android.sdk.data.dto.pub

/**
 * A purchased product kept in the billing store: its id and type ("inapp" or "subscription").
 */
data class SdkIapPackageDto(
    val productId: String,
    val productType: String,
)
