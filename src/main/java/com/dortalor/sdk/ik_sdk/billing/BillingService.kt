/*
 * Holds the SDK's single billing state and turns the public billing calls into jobs on its IO
 * scope. initBilling must come first: it sets the app context, the bill prefs and the product id
 * provider, then builds the BillingManager and starts its connection. checkIap fails while no
 * manager exists. Results for app listeners are posted to the main thread through post, which
 * BillingManager also uses for its own listeners.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.android.sdk.listener.keep.IKBillingProvider
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingInitialListener
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.BillingDataStore
import com.dortalor.sdk.ik_sdk.prefs.BillPrefs
import com.dortalor.sdk.ik_sdk.scope.PurchaseSender
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The SDK's billing state: the one [BillingManager] on the Play Billing client, the app's billing
 * handler, the init flags, and the jobs behind the public IKBilling calls.
 */
object BillingService {

    /**
     * A SupervisorJob, so one failed job does not cancel the rest.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Bound to the main looper, so post runs every listener callback on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    var billingManager: BillingManager? = null

    /** The app's billing handler, told of purchases, restores, saved data and errors. */
    var dataStore: BillingDataStore? = null

    /** The app's init listener. */
    var billingListener: IKBillingInitialListener? = null

    @Volatile
    var initializing = false

    /** True once the billing client answered its first connection or restore. */
    @Volatile
    var ready = false

    fun initBilling(context: Context, provider: IKBillingProvider) {
        // A second call is ignored while a connection is being set up or is already ready.
        if (initializing || billingManager?.isReady() == true) return
        initializing = true
        val appContext = context.applicationContext
        AppContextHolder.context = appContext
        // The prefs are set up before the manager is built, because its caches start restoring as
        // soon as they are created.
        BillPrefs.init(appContext)
        IkBillingSecurity.productIdProvider = provider
        // The provider's license key becomes the public key for purchase checks, and a
        // BillingListener becomes the manager's handler.
        val manager = BillingManager(appContext, provider.licenseKey(), BillingListener(appContext))
        billingManager = manager
        manager.reconnect(InitListenerWrapper(null))
        scope.launch { resetInitFlag() }
    }

    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    fun log(tag: String, message: () -> String) = Logger2.logDebug(tag, message)

    /**
     * Locale.US keeps the decimal separator a dot on every device. For example, 1.5 gives "1.50".
     */
    fun formatPrice(price: Double): String = String.format(Locale.US, "%.2f", price)

    /** Loads the in-app details of [productId] for [listener]. */
    fun requestDetails(productId: String, listener: IKBillingDetailListener<SdkProductDetails>) {
        scope.launch { ProductDetailsQuery(this@BillingService, productId, listener).run() }
    }

    /** Starts the purchase flow of the in-app product [productId]. */
    fun handlePurchase(activity: Activity, productId: String, listener: IKBillingPurchaseListener?) {
        scope.launch { PurchaseLaunchTask(activity, productId, listener).run() }
    }

    /** Reports a new purchase to the SDK's purchase endpoint. */
    suspend fun trackPurchase(context: Context, productId: String, purchaseInfo: PurchaseInfo?) {
        // Nothing is sent when there is no purchase data. A missing order id or token is sent as
        // an empty string.
        val data = purchaseInfo?.purchaseData ?: return
        PurchaseSender(context, productId, data.orderId.orEmpty(), data.purchaseToken.orEmpty()).send()
    }

    /** Reports a purchase to the endpoint when [report] is set. */
    suspend fun reportPurchase(productId: String, purchaseInfo: PurchaseInfo?, report: Boolean) {
        // The report is skipped when no app context was set, which is the case before initBilling.
        val context = AppContextHolder.context ?: return
        if (report) trackPurchase(context, productId, purchaseInfo)
    }

    /** Re-reads the user's purchases from the store and tells [listener] whether any is owned. */
    fun checkIap(listener: IKBillingListener, restore: Boolean) {
        val manager = billingManager
        if (manager == null) {
            // With no manager, the failure is posted to the main thread at once.
            post { BillingFailNotifier(listener).notifyFail() }
            return
        }
        manager.refreshPurchases(PurchaseResultCallback(listener, restore))
    }

    /** The purchases were read: the packages owned now become the premium package store. */
    fun handlePurchased(purchase: PurchaseInfo?, listener: IKBillingListener, restore: Boolean) {
        scope.launch {
            val packages = ArrayList<SdkIapPackageDto>()
            // ProductIdLoader3 fills packages; restore is passed through to it.
            ProductIdLoader3(
                restore, ArrayList(), ArrayList(), Ref.BooleanRef(), this@BillingService, packages, Ref.BooleanRef()
            ).load()
            // If any package was found, it replaces the store content and success is reported. If
            // none was found, the premium cache is cleared and failure is reported.
            if (packages.isNotEmpty()) {
                IkBillingSecurity.setIapPackage(packages)
                post { BillingSuccessNotifier(listener).notifySuccess() }
            } else {
                IkBillingSecurity.clearPurchaseCache()
                post { BillingFailNotifier(listener).notifyFail() }
            }
        }
    }

    /** The purchases could not be read: the premium package store is kept. */
    fun handleFailure(listener: IKBillingListener, restore: Boolean) {
        post { BillingFailNotifier(listener).notifyFail() }
    }
}
