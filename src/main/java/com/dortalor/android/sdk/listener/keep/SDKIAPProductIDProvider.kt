/*
 * Supplies lists of product IDs by kind of purchase, plus a flag that turns the in-app purchase
 * function on or off.
 */
package com.dortalor.android.sdk.listener.keep

interface SDKIAPProductIDProvider {
    fun listProductIDsPurchase(): ArrayList<String>
    fun listProductIDsSubscription(): ArrayList<String>
    fun listProductIDsRemoveAd(): ArrayList<String>
    fun listProductIDsCanPurchaseMultiTime(): ArrayList<String>

    fun getEnableIAPFunction(): Boolean
}
