/*
 * Holds no state of its own: every method forwards to the BillingService singleton, mostly by
 * launching a loader or job in BillingService.scope, so all instances act on the same billing
 * connection. Calls that need an Activity fail at once with BILLING_ERROR_INITIALIZE_PURCHASE when
 * given null. The initial listener is stored on BillingService rather than on this object.
 */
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
import com.dortalor.sdk.ik_sdk.billing.BillingService
import com.dortalor.sdk.ik_sdk.billing.IkBillingSecurity
import com.dortalor.sdk.ik_sdk.billing.InAppDetailsLoader
import com.dortalor.sdk.ik_sdk.billing.ListenerDispatchCoroutine
import com.dortalor.sdk.ik_sdk.billing.ProductDetailListenerAdapter
import com.dortalor.sdk.ik_sdk.billing.PurchaseCheckJob
import com.dortalor.sdk.ik_sdk.billing.PurchaseFlowLauncher
import com.dortalor.sdk.ik_sdk.billing.SubsDetailLoader
import com.dortalor.sdk.ik_sdk.billing.SubscribePurchaseCoroutine
import kotlinx.coroutines.launch

/**
 * The app's entry to billing: init, prices and details, purchase, subscribe, upgrade and the
 * purchase re-check.
 */
class IKBilling {

    fun setBillingInitialListener(listener: IKBillingInitialListener?) {
        // Replaces any listener set through another IKBilling instance.
        BillingService.billingListener = listener
    }

    fun initBilling(context: Context, provider: IKBillingProvider) {
        BillingService.initBilling(context, provider)
    }

    /**
     * False for a null context, for no billing manager yet, or for one that is not ready; == true
     * turns the nullable answer into false.
     */
    fun isIabServiceAvailable(context: Context?): Boolean =
        context != null && BillingService.billingManager?.isReady() == true

    /**
     * Passes sale 0 to the three-argument form.
     */
    fun getPricePurchase(productId: String, listener: IKBillingValueListenerBase?) =
        getPricePurchase(productId, 0, listener)

    fun getPricePurchase(productId: String, sale: Int, listener: IKBillingValueListenerBase?) {
        // A null listener returns before any work; the subscription price below has no such check
        // and still loads, with the adapter wrapping null.
        if (listener == null) return
        ListenerDispatchCoroutine(productId, listener, sale).dispatch()
    }

    fun getPriceSubscribe(productId: String, listener: IKBillingValueListenerBase?) =
        getPriceSubscribe(productId, 0, listener)

    fun getPriceSubscribe(productId: String, sale: Int, listener: IKBillingValueListenerBase?) {
        BillingService.scope.launch {
            SubsDetailLoader(productId, ProductDetailListenerAdapter(listener, sale)).load()
        }
    }

    fun getPurchaseDetail(productId: String, listener: IKBillingDetailListener<SdkProductDetails>?) {
        BillingService.scope.launch { InAppDetailsLoader(productId, listener).load() }
    }

    fun getSubscriptionDetail(productId: String, listener: IKBillingDetailListener<SdkProductDetails>?) {
        // Unlike getPurchaseDetail, a null listener skips the lookup entirely.
        if (listener == null) return
        BillingService.scope.launch { SubsDetailLoader(productId, listener).load() }
    }

    fun purchase(activity: Activity?, productId: String, listener: IKBillingPurchaseListener?) {
        if (activity == null) {
            listener?.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
            return
        }
        // True only when a product-ID provider is set and its multi-purchase list contains
        // productId; a null provider or list gives false.
        val buyMultipleTime =
            IkBillingSecurity.productIdProvider?.listProductIDsCanPurchaseMultiTime()?.contains(productId) == true
        // The check and the purchase run later in BillingService.scope; this call returns first.
        BillingService.scope.launch { PurchaseCheckJob(productId, buyMultipleTime, listener, activity).run() }
    }

    fun subscribe(activity: Activity?, productId: String, listener: IKBillingPurchaseListener?) {
        if (activity == null) {
            listener?.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
            return
        }
        BillingService.scope.launch { SubscribePurchaseCoroutine(productId, listener, activity).invoke(this) }
    }

    fun updateSubscription(
        activity: Activity?,
        oldProductId: String,
        productId: String,
        listener: IKBillingPurchaseListener?
    ) {
        if (activity == null) {
            // The failure names the new productId, not oldProductId.
            listener?.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
            return
        }
        BillingService.scope.launch { PurchaseFlowLauncher(activity, oldProductId, productId, listener).launch() }
    }

    fun reCheckIAP(listener: IKBillingListener?, restore: Boolean = false) {
        // A null listener skips the check; restore defaults to false.
        if (listener == null) return
        BillingService.checkIap(listener, restore)
    }
}
