/*
 * Carries purchase details that Gson maps to and from snake_case JSON keys through SerializedName,
 * so Kotlin names may differ, such as adjustToken for adjust_app_token.
 */
package com.dortalor.android.sdk.billing.data.remote

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so keys missing from the JSON stay null.
 */
@Keep
internal data class PurchaseData(
    @SerializedName("bundle_id")
    val bundleId: String? = null,

    @SerializedName("adjust_app_token")
    val adjustToken: String? = null,

    @SerializedName("idfa")
    val idfa: String? = null,

    @SerializedName("order_id")
    val orderId: String? = null,

    @SerializedName("idfv")
    val idFv: String? = null,

    @SerializedName("adid")
    val adId: String? = null,

    @SerializedName("purchase_token")
    val purchaseToken: String? = null,

    @SerializedName("product_id")
    val productId: String? = null,

    @SerializedName("unique_id")
    val uniqueId: String? = null
)
