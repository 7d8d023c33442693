package com.dortalor.android.sdk.billing.dto

/**
 * Price details of one store product: the formatted price, its amount, its amount in micros
 * (as Play Billing gives it) and the ISO currency code.
 */
data class SdkProductDetails(
    val productId: String,
    val priceText: String,
    val priceValue: Double,
    val priceLong: Long,
    val currency: String,
)
