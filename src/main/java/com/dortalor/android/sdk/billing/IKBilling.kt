package com.dortalor.android.sdk.billing

import android.app.Activity
import android.content.Context
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.billing.listener.IKBillingValueListenerBase
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.keep.IKBillingProvider
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingInitialListener
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener

/**
 * The app's entry to billing: init, prices and details, purchase, subscribe, upgrade and the
 * purchase re-check.
 */
class IKBilling {

    private var initialListener: IKBillingInitialListener? = null
    private var provider: IKBillingProvider? = null

    fun setBillingInitialListener(listener: IKBillingInitialListener?) {
        initialListener = listener
    }

    fun initBilling(context: Context, provider: IKBillingProvider) {
        this.provider = provider
        initialListener?.onInitError(IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
    }

    fun isIabServiceAvailable(context: Context?): Boolean = false

    fun getPricePurchase(productId: String, listener: IKBillingValueListenerBase?) =
        getPricePurchase(productId, 0, listener)

    fun getPricePurchase(productId: String, sale: Int, listener: IKBillingValueListenerBase?) {
        listener?.onError(IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
    }

    fun getPriceSubscribe(productId: String, listener: IKBillingValueListenerBase?) =
        getPriceSubscribe(productId, 0, listener)

    fun getPriceSubscribe(productId: String, sale: Int, listener: IKBillingValueListenerBase?) {
        listener?.onError(IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
    }

    fun getPurchaseDetail(productId: String, listener: IKBillingDetailListener<SdkProductDetails>?) {
        listener?.onError(IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
    }

    fun getSubscriptionDetail(productId: String, listener: IKBillingDetailListener<SdkProductDetails>?) {
        listener?.onError(IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
    }

    fun purchase(activity: Activity?, productId: String, listener: IKBillingPurchaseListener?) {
        listener?.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
    }

    fun subscribe(activity: Activity?, productId: String, listener: IKBillingPurchaseListener?) {
        listener?.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
    }

    fun updateSubscription(
        activity: Activity?,
        oldProductId: String,
        productId: String,
        listener: IKBillingPurchaseListener?
    ) {
        listener?.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
    }

    fun reCheckIAP(listener: IKBillingListener?, restore: Boolean = false) {
        listener?.onBillingFail()
    }
}
