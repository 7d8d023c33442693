/*
 * A Java-friendly bridge: BillingResponse is a function type whose invoke forwards to onResponse,
 * so implementers write one named method.
 */
package com.norbedex.cast.ui.iap

/**
 * Object-style callbacks for IkmSdkManager's purchase flows: a BillingResponse can be passed where
 * the flows take their completion function.
 */
object BillingProcessHandler {
    interface BillingResponse : (Pair<Boolean, Int?>, String, String, String, String) -> Unit {
        fun onResponse(billingResult: Pair<Boolean, Int?>, productId: String, price: String, productType: String, screenName: String)

        /**
         * The default invoke passes all five arguments through unchanged and in order.
         */
        override fun invoke(billingResult: Pair<Boolean, Int?>, productId: String, price: String, productType: String, screenName: String) =
            onResponse(billingResult, productId, price, productType, screenName)
    }
}
