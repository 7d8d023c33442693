/*
 * Wraps one shared IKBilling instance so the app can start billing, look up product details and
 * prices, and run subscription, one-time purchase and subscription upgrade flows. initBilling
 * hands the SDK the product ID lists from AdsConstant, waits up to 20 seconds for the init
 * outcome, then calls reCheck to refresh purchase state. The private suspend functions subscribe,
 * purchase and upgradeSubscription turn the SDK's listener callbacks into one Pair of a success
 * flag and an error code. The public handle functions run those on a lifecycle scope and hand the
 * result back on the main thread while the activity is alive. A success or failure reported by the
 * SDK is followed by reCheck.
 */
package com.norbedex.cast.ui.iap

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.billing.IKBilling
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.billing.listener.IKBillingValueListenerBase
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.keep.IKBillingProvider
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingInitialListener
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.norbedex.cast.R
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseCancel
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseFail
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object IkmSdkManager {
    /**
     * Fail callbacks whose error code equals this value are tracked as a cancellation, and any
     * other code is tracked as a purchase failure.
     */
    private const val CANCEL_ERROR_CODE = 201
    private val TAG = IkmSdkManager::class.java.name
    /**
     * Init, queries, price lookups and purchase flows all use this single instance, so the init
     * listener set in initBilling stays on it for the life of the process.
     */
    private val ikBilling = IKBilling()
    fun initBilling(context: Context) {
        // The handler only logs the message, so an exception in the init coroutine is logged here
        // rather than passed to the thread's uncaught handler.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Log.e(TAG, throwable.message.toString())
        }
        // GlobalScope ties init to no lifecycle, and initBilling returns at once while this
        // coroutine carries on in the background.
        GlobalScope.launch(Dispatchers.Default + coroutineExceptionHandler) {
            // A CompletableDeferred completes only once, so if the SDK calls both listener
            // methods, only the first outcome counts.
            val deferred = CompletableDeferred<Boolean>()
            // The listener is registered before initBilling starts, so an outcome reported during
            // that call is not lost.
            ikBilling.setBillingInitialListener(object : IKBillingInitialListener {
                override fun onInitialized() {
                    deferred.complete(true)
                }
                override fun onInitError(error: IKBillingError) {
                    deferred.complete(false)
                }
            })
            ikBilling.initBilling(
                context,
                object : IKBillingProvider {
                    // Delegates to the interface's default implementation.
                    override fun licenseKey(): String {
                        return super.licenseKey()
                    }

                    // Each of these lists groups product IDs by kind (subscription, one-time,
                    // remove-ads, repeatable), all read from AdsConstant.
                    override fun listProductIDsSubscription(): ArrayList<String> {
                        return AdsConstant.listConfigSub()
                    }

                    override fun listProductIDsPurchase(): ArrayList<String> {
                        return AdsConstant.listConfigPurchase()
                    }
                    override fun listProductIDsRemoveAd(): ArrayList<String> {
                        return AdsConstant.listConfigRemoveAds()
                    }
                    override fun listProductIDsCanPurchaseMultiTime(): ArrayList<String> {
                        return AdsConstant.listConfigPurchaseMultiTime()
                    }
                    // Always true for this provider.
                    override fun getEnableIAPFunction(): Boolean {
                        return true
                    }
                }
            )
            // Waits at most 20000 ms, and gets null on timeout. The true or false outcome is never
            // read, so reCheck runs whether init succeeded, failed or timed out.
            withTimeoutOrNull(20000) {
                deferred.await() // will suspend until result set
            }
            reCheck()
        }
    }

    fun getSubscriptionDetail(
        productId: String,
        callback: IKBillingDetailListener<SdkProductDetails>
    ) {
        // A plain pass-through; the callback gets whatever the SDK reports.
        ikBilling.getSubscriptionDetail(productId, callback)
    }

    fun getPurchaseDetail(
        productId: String,
        callback: IKBillingDetailListener<SdkProductDetails>
    ) {
        ikBilling.getPurchaseDetail(productId, callback)
    }

    fun getPricePurchase(
        productId: String,
        callback: IKBillingValueListenerBase
    ) {
        ikBilling.getPricePurchase(productId, callback)
    }

    /**
     * The sale value is forwarded unchanged to the SDK.
     */
    fun getPricePurchase(
        productId: String,
        sale: Int,
        callback: IKBillingValueListenerBase
    ) {
        ikBilling.getPricePurchase(productId, sale, callback)
    }

    fun getPriceSubscribe(
        productId: String,
        callback: IKBillingValueListenerBase
    ) {
        ikBilling.getPriceSubscribe(productId, callback)
    }

    /**
     * The sale value is forwarded unchanged to the SDK.
     */
    fun getPriceSubscribe(
        productId: String,
        sale: Int,
        callback: IKBillingValueListenerBase
    ) {
        ikBilling.getPriceSubscribe(productId, sale, callback)
    }

    /**
     * With a null context, as in the calls from initBilling and the purchase flows, the outcome is
     * only logged. Passing a context also shows a restore success or failure toast.
     */
    fun reCheck(applicationContext: Context? = null) {
        ikBilling.reCheckIAP(object : IKBillingListener {
            override fun onBillingSuccess() {
                Log.i(TAG, "Re-check IAP success")
                applicationContext?.let {
                    Toast.makeText(
                        applicationContext,
                        applicationContext.getString(R.string.restore_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onBillingFail() {
                Log.e(TAG, "Re-check IAP fail")
                applicationContext?.let {
                    Toast.makeText(
                        applicationContext,
                        applicationContext.getString(R.string.restore_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }, true)
    }

    /**
     * The isResumed flag keeps the continuation to a single resume, because resuming a
     * suspendCoroutine continuation twice throws IllegalStateException. onProductAlreadyPurchased
     * only logs and does not resume. suspendCoroutine also ignores cancellation, so the caller
     * waits until the SDK reports back.
     */
    private suspend fun subscribe(
        activity: Activity?,
        selectProductId: String,
        price: String,
        screenName: String
    ): Pair<Boolean, Int?> = suspendCoroutine { cont ->
        var isResumed = false
        // With no billing service the result is (false, null), with no tracking and no reCheck.
        if (!ikBilling.isIabServiceAvailable(activity?.applicationContext)) {
            if (!isResumed) {
                isResumed = true
                cont.resume(Pair(false, null))
            }
        } else {
            ikBilling.subscribe(activity, selectProductId, object : IKBillingPurchaseListener {
                override fun onBillingFail(productId: String, error: IKBillingError) {
                    Log.e(TAG, "buy onBillingFail: ${error.toString()}")
                    if (!isResumed) {
                        isResumed = true
                        // For example, a user cancel gives (false, CANCEL_ERROR_CODE) and is
                        // tracked as a cancel, while any other code is tracked as a failure with
                        // that code. The caller is resumed first, and tracking and reCheck then
                        // run in the same callback.
                        cont.resume(Pair(false, error.code))
                        if (error.code == CANCEL_ERROR_CODE) {
                            trackingPremiumPurchaseCancel(
                                screenName,
                                selectProductId,
                                "subscription",
                                price
                            )
                        } else {
                            trackingPremiumPurchaseFail(
                                screenName,
                                selectProductId,
                                "subscription",
                                price,
                                error.code
                            )
                        }
                        // Refreshes the purchase state after a failure, with no toast because no
                        // context is passed.
                        reCheck()
                    }
                }

                override fun onBillingSuccess(productId: String) {
                    Log.d(TAG, "buy onBillingSuccess: productId:$productId")
                    if (!isResumed) {
                        isResumed = true
                        // Success carries no error code, so the second element is null only on
                        // success or when the billing service is unavailable.
                        cont.resume(Pair(true, null))
                        reCheck()
                    }
                }

                override fun onProductAlreadyPurchased(productId: String) {
                    Log.d(TAG, "buy onProductAlreadyPurchased: productId:$productId")
                }
            })
        }

    }


    /**
     * Works like subscribe but starts a one-time purchase through ikBilling.purchase and tracks
     * events under the "iap" type.
     */
    private suspend fun purchase(
        activity: Activity?,
        selectProductId: String,
        price: String,
        screenName: String
    ): Pair<Boolean, Int?> = suspendCoroutine { cont ->
        var isResumed = false
        if (!ikBilling.isIabServiceAvailable(activity?.applicationContext)) {
            if (!isResumed) {
                isResumed = true
                cont.resume(Pair(false, null))
            }
        } else {
            ikBilling.purchase(activity, selectProductId, object : IKBillingPurchaseListener {
                override fun onBillingFail(productId: String, error: IKBillingError) {
                    Log.e(TAG, "buy onBillingFail: ${error.toString()}")
                    if (!isResumed) {
                        isResumed = true
                        cont.resume(Pair(false, error.code))
                        if (error.code == CANCEL_ERROR_CODE) {
                            trackingPremiumPurchaseCancel(
                                screenName,
                                selectProductId,
                                "iap",
                                price
                            )
                        } else {
                            trackingPremiumPurchaseFail(
                                screenName,
                                selectProductId,
                                "iap",
                                price,
                                error.code
                            )
                        }
                        reCheck()
                    }
                }

                override fun onBillingSuccess(productId: String) {
                    Log.d(TAG, "buy onBillingSuccess: productId:$productId")
                    if (!isResumed) {
                        isResumed = true
                        cont.resume(Pair(true, null))
                        reCheck()
                    }
                }

                override fun onProductAlreadyPurchased(productId: String) {
                    Log.d(TAG, "buy onProductAlreadyPurchased: productId:$productId")
                }
            })
        }

    }

    /**
     * The result has the same shape as in subscribe and purchase, but no cancel or failure
     * tracking is sent. Only success or failure drives the resume and the reCheck.
     */
    private suspend fun upgradeSubscription(
        activity: Activity?,
        oldProductId: String,
        newProductId: String
    ): Pair<Boolean, Int?> = suspendCoroutine { cont ->
        var isResumed = false
        if (!ikBilling.isIabServiceAvailable(activity?.applicationContext)) {
            if (!isResumed) {
                isResumed = true
                cont.resume(Pair(false, null))
            }
        } else {
            // The SDK receives both the current and the replacement product ID, and the listener's
            // productId is only logged.
            ikBilling.updateSubscription(activity, oldProductId, newProductId, object : IKBillingPurchaseListener {
                override fun onBillingFail(productId: String, error: IKBillingError) {
                    Log.e(TAG, "buy onBillingFail: ${error.toString()}")
                    if (!isResumed) {
                        isResumed = true
                        cont.resume(Pair(false, error.code))
                        reCheck()
                    }
                }

                override fun onBillingSuccess(productId: String) {
                    Log.d(TAG, "buy onBillingSuccess: productId:$productId")
                    if (!isResumed) {
                        isResumed = true
                        cont.resume(Pair(true, null))
                        reCheck()
                    }
                }

                override fun onProductAlreadyPurchased(productId: String) {
                    Log.d(TAG, "buy onProductAlreadyPurchased: productId:$productId")
                }
            })
        }

    }

    /**
     * Launches on Dispatchers.IO in the owner's lifecycleScope. The callback receives the Pair,
     * the requested productId, price, the type "subscription" and screenName. When price and
     * screenName are left at their empty defaults, empty strings go to tracking and to the
     * callback.
     */
    fun handleSubscribe(
        activity: Activity,
        productId: String,
        lifecycleOwner: LifecycleOwner,
        price: String = "",
        screenName: String = "",
        onCompleted: (Pair<Boolean, Int?>, String, String, String, String) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val resultProductId = subscribe(
                activity = activity,
                selectProductId = productId,
                price,
                screenName
            )
            // Switches to the main thread and skips the callback if the activity is destroyed or
            // finishing, so in that case the result is dropped. If the lifecycle scope was
            // cancelled while waiting, withContext throws CancellationException instead of running
            // the block.
            withContext(Dispatchers.Main) {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    onCompleted.invoke(
                        resultProductId,
                        productId,
                        price,
                        "subscription",
                        screenName
                    )
                }
            }
        }
    }

    /**
     * The callback gets only the Pair. It carries no product IDs, so the caller must keep
     * oldProductId and newProductId itself if it needs them.
     */
    fun handleUpgradeSubscription(
        activity: Activity,
        oldProductId: String,
        newProductId: String,
        lifecycleOwner: LifecycleOwner,
        onCompleted: (Pair<Boolean, Int?>) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val resultProductId = upgradeSubscription(
                activity = activity,
                oldProductId = oldProductId,
                newProductId = newProductId
            )
            // The same main-thread switch and activity-alive check as in handleSubscribe.
            withContext(Dispatchers.Main) {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    onCompleted.invoke(resultProductId)
                }
            }
        }
    }

    /**
     * Mirrors handleSubscribe for one-time products and reports "iap" as the type passed to
     * onCompleted.
     */
    fun handlePurchase(
        activity: Activity,
        productId: String,
        lifecycleOwner: LifecycleOwner,
        price: String = "",
        screenName: String = "",
        onCompleted: (Pair<Boolean, Int?>, String, String, String, String) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val resultProductId = purchase(
                activity = activity,
                selectProductId = productId,
                price,
                screenName
            )
            withContext(Dispatchers.Main) {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    onCompleted.invoke(resultProductId, productId, price, "iap", screenName)
                }
            }
        }
    }

    /**
     * Asks the SDK directly. The flows above make the same check before starting, and when it
     * fails they return (false, null).
     */
    fun isIabServiceAvailable(context: Context): Boolean {
        return ikBilling.isIabServiceAvailable(context)
    }

}
