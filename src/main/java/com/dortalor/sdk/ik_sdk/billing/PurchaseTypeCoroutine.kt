/*
 * Decides whether a purchase is a subscription ("subs") or a one-time item ("inapp").
 */
package com.dortalor.sdk.ik_sdk.billing

import android.text.TextUtils
import com.dortalor.sdk.ik_sdk.prefs.ReadBillString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class PurchaseTypeCoroutine(
    private val store: BillingManager,
    private val purchaseJson: JSONObject
) {
    suspend fun run(): String {
        // The saved string for the store's purchase key is read on the IO dispatcher, because it
        // comes from preferences.
        val storeKey = store.purchaseKey()
        val purchaseJsonString = withContext(Dispatchers.IO) {
            ReadBillString(storeKey, "")
        }

        // Either signal marks a subscription: a saved value starting with "subs", or an
        // autoRenewing field in the purchase JSON. Everything else, including an empty saved value
        // with no such field, is "inapp".
        return if (!TextUtils.isEmpty(purchaseJsonString) && purchaseJsonString!!.startsWith("subs")) {
            "subs"
        } else if (purchaseJson.has("autoRenewing")) {
            "subs"
        } else {
            "inapp"
        }
    }
}
