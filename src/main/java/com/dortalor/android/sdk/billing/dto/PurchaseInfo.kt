/*
 * Holds one Play Billing purchase and reads its order id and purchase token from the raw JSON
 * once, when the object is built.
 */
package com.dortalor.android.sdk.billing.dto

import org.json.JSONObject

/**
 * A purchase as Play Billing reports it: its original JSON, its signature and its product type
 * ("inapp" or "subs"). purchaseData is the JSON read into its fields, null when it can't be read.
 */
class PurchaseInfo(val responseData: String?, val signature: String?, val type: String?) {

    /**
     * Read when the object is built. Any JSON error gives null, and optString turns a missing key
     * into an empty string that ifEmpty makes null, so {"orderId":""} gives orderId null.
     */
    val purchaseData: PurchaseData? = responseData?.let { json ->
        runCatching {
            val obj = JSONObject(json)
            PurchaseData(
                obj.optString("orderId").ifEmpty { null },
                obj.optString("purchaseToken").ifEmpty { null },
            )
        }.getOrNull()
    }

    class PurchaseData(val orderId: String?, val purchaseToken: String?)
}
