/*
 * Wraps the Play Billing client for the SDK. It connects with growing back-off, loads product
 * details, launches purchase flows and keeps the user's owned purchases in two PurchaseCache
 * objects, one per product type. Store answers arrive on billing client threads and are moved onto
 * its IO scope, where a cache is changed under that cache's mutex and then saved. Listener results
 * are posted to the main thread through BillingService.post. Every query first checks isReady and
 * fails with an init error otherwise, so a connection must exist before any product, purchase or
 * consume call.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.sdk.ik_sdk.events.BillingDataStore
import com.dortalor.sdk.ik_sdk.events.PurchaseCallback
import com.dortalor.sdk.ik_sdk.prefs.RemoveBillKey
import com.dortalor.sdk.ik_sdk.prefs.WriteBillString
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * The connection to the Play Billing client: product details, purchase flows, the purchases the
 * user owns (one [PurchaseCache] for in-app products, one for subscriptions) and their check.
 */
class BillingManager(
    context: Context,
    val publicKey: String?,
    var dataStore: BillingDataStore?,
) : PurchasesUpdatedListener {

    private val appContext = context.applicationContext
    /**
     * A SupervisorJob, so a failed cache, verify or handler job does not cancel the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var billingClient: BillingClient? = null
    /**
     * The two caches use separate pref keys built from the package name, so in-app and
     * subscription purchases never overwrite each other. Creating a cache starts its restore at
     * once.
     */
    val inAppCache = PurchaseCache("${appContext.packageName}_preferences.products", scope)
    val subsCache = PurchaseCache("${appContext.packageName}_preferences.subscriptions", scope)

    /** The callbacks of the purchase flows under way, by product id. */
    val pendingCallbacks = ConcurrentHashMap<String, PurchaseCallback>()
    /**
     * The product whose flow is under way. reportError uses it to find and remove the matching
     * entry in pendingCallbacks.
     */
    @Volatile
    var pendingProductId: String? = null
    var subscriptionsSupported = false
    /**
     * The wait before the next reconnect. It doubles on each retry up to 15 minutes.
     */
    var retryDelay = 2000L
    /** True once the owned purchases were read after connecting. */
    @Volatile
    var ready = false
    /**
     * The same IntRef is handed to every BillingSetupListener created here. While it is 0,
     * reconnect starts the connection at once; otherwise it waits first.
     */
    private val retryCount = Ref.IntRef()

    /**
     * No client yet counts as not ready.
     */
    fun isReady(): Boolean = billingClient?.isReady == true

    fun isConnected(): Boolean = isReady()

    /** Connects (again) to the billing client, waiting [retryDelay] before a retry. */
    fun reconnect(listener: InitListenerWrapper? = null) {
        // The client is built once, with this object as purchase listener, and reused on later
        // reconnects.
        val client = billingClient ?: BillingClient.newBuilder(appContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
            .also { billingClient = it }
        if (retryCount.element == 0) {
            client.startConnection(BillingSetupListener(this, listener, retryCount))
            return
        }
        val wait = retryDelay
        // The wait is read before doubling, so retries wait 2000, 4000, 8000 ms and so on. Once
        // doubling would reach 1024000, the cap of 900000 ms holds from then on.
        retryDelay = (retryDelay * 2).coerceAtMost(15 * 60 * 1000L)
        scope.launch {
            delay(wait)
            client.startConnection(BillingSetupListener(this@BillingManager, listener, retryCount))
        }
    }

    /** Tells the handler of [error] and fails the purchase flow under way. */
    fun reportError(error: IKSdkBillingErrorCode, throwable: Throwable?) {
        // A failure inside the handler is swallowed, so the pending callback below is still
        // failed.
        runCatching { dataStore?.onBillingError(error, throwable) }
        val productId = pendingProductId ?: return
        // remove rather than get, so a flow's callback is failed at most once. With no pending
        // product, only the handler is told.
        pendingCallbacks.remove(productId)?.onPurchaseFailed(productId, error)
    }

    fun fetchPurchase(productId: String, cache: PurchaseCache): PurchaseInfo? = cache.cache[productId]

    /**
     * Any type other than SUBS, including an unknown string, reads the in-app cache.
     */
    fun queryPurchase(productId: String, productType: String): PurchaseInfo? =
        fetchPurchase(productId, if (productType == BillingClient.ProductType.SUBS) subsCache else inAppCache)

    /** Loads the details of [productId] and hands them to [callback]. */
    fun fetchProducts(productId: String, productType: String, callback: BillingErrorListener) {
        val client = billingClient
        // Fails at once rather than waiting for a connection.
        if (client == null || !isReady()) {
            callback.onBillingError(IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE))
            return
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
            )
        ).build()
        // A non-OK code goes through toBillingErrorCode. An OK answer with an empty list means the
        // id is unknown for that type.
        client.queryProductDetailsAsync(params) { result, list ->
            when {
                result.responseCode != BillingClient.BillingResponseCode.OK ->
                    callback.onBillingError(IKBillingError(toBillingErrorCode(result.responseCode)))
                list.isEmpty() ->
                    callback.onBillingError(IKBillingError(IKSdkBillingErrorCode.BILLING_PRODUCT_NOT_FOUND))
                else -> callback.onProductsLoaded(list.map { toProductDetails(it) })
            }
        }
    }

    /** Reads the purchases of [productType] the user owns into [cache], then tells [listener]. */
    fun queryPurchases(productType: String, cache: PurchaseCache, listener: PurchaseListener?) {
        val client = billingClient
        if (client == null || !isReady()) {
            notifyPurchaseFailed(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE, listener)
            return
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                // On a failed query the cache is left exactly as it was.
                notifyPurchaseFailed(toBillingErrorCode(result.responseCode), listener)
                return@queryPurchasesAsync
            }
            // The clear and refill happen under the cache's mutex, so other writers such as
            // consumePurchase cannot interleave with a refresh. Purchases with no product id or a
            // failed signature check are left out. A purchase naming several products is kept
            // under its first only.
            scope.launch {
                cache.mutex.withLock {
                    cache.cache.clear()
                    purchases.forEach { purchase ->
                        val productId = purchase.products.firstOrNull() ?: return@forEach
                        if (isValidSignature(productId, purchase.originalJson, purchase.signature)) {
                            cache.cache[productId] = PurchaseInfo(purchase.originalJson, purchase.signature, productType)
                        }
                    }
                }
                // The save is started after the lock is released. The listener gets null info,
                // since it reports that the read finished, not one purchase.
                PurchaseCache.save(cache)
                notifyPurchased(null, listener)
            }
        }
    }

    /** Reads the owned in-app products, then the subscriptions. */
    fun refreshPurchases(listener: PurchaseListener?) {
        // Only the in-app query starts here; the wrappers around listener receive its result.
        queryPurchases(
            BillingClient.ProductType.INAPP,
            inAppCache,
            SubsPurchaseCallback(this, PurchaseListenerForwarder(this, listener), SubsPurchaseRelay(this, listener)),
        )
    }

    /**
     * Both notifiers post to the main thread and do nothing for a null listener.
     */
    fun notifyPurchased(info: PurchaseInfo?, listener: PurchaseListener?) {
        if (listener != null) BillingService.post { listener.onPurchased(info) }
    }

    fun notifyPurchaseFailed(error: IKSdkBillingErrorCode, listener: PurchaseListener?) {
        if (listener != null) BillingService.post { listener.onPurchaseFailed(error) }
    }

    /** The key under which the purchase flow under way is kept ("type:productId[:uuid]"). */
    fun purchaseKey(): String = "${appContext.packageName}_preferences.purchase.last.v2_6"

    suspend fun savePurchasePayload(value: String?) {
        // Null removes the key instead of writing an empty value.
        if (value == null) RemoveBillKey(purchaseKey()) else WriteBillString(purchaseKey(), value)
    }

    /**
     * Without a client, a SERVICE_DISCONNECTED result is returned instead of throwing, so callers
     * treat it like any store failure.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        billingClient?.launchBillingFlow(activity, params)
            ?: BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // The store calls this on its own thread; the handling runs on the IO scope.
        scope.launch { PurchaseResultHandler(result, purchases, this@BillingManager).handle() }
    }

    /** Checks and keeps a purchase the store reports, and acknowledges it. */
    fun handlePurchase(purchase: Purchase) {
        // The check and the acknowledgement run independently. The acknowledgement does not wait
        // for the check, and its result is ignored.
        scope.launch { VerifyPurchaseCoroutine(purchase, this@BillingManager).run() }
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient?.acknowledgePurchase(params) { }
        }
    }

    /** [productId] is owned: tells [callback] of its purchase as the caches hold it. */
    fun handlePurchaseResult(productId: String, callback: PurchaseCallback?) {
        // In-app is searched before subscriptions, so an id held in both reports the in-app
        // purchase.
        val info = fetchPurchase(productId, inAppCache) ?: fetchPurchase(productId, subsCache)
        if (info != null) {
            callback?.onPurchaseSuccess(info, productId)
        } else {
            callback?.onPurchaseFailed(productId, IKSdkBillingErrorCode.BILLING_PRODUCT_NOT_FOUND)
        }
    }

    /** Uses up the owned in-app [productId] so that it can be bought again. */
    fun consumePurchase(productId: String, listener: PurchaseListener) {
        val info = fetchPurchase(productId, inAppCache)
        // Only the in-app cache is searched, and the token comes from the cached purchase data,
        // not from the store.
        val token = info?.purchaseData?.purchaseToken
        val client = billingClient
        // Every missing piece, including a client that is not connected, is reported as
        // ITEM_NOT_OWNED.
        if (info == null || token == null || client == null || !isReady()) {
            notifyPurchaseFailed(IKSdkBillingErrorCode.BILLING_ERROR_ITEM_NOT_OWNED, listener)
            return
        }
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build()) { result, _ ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // The removal runs later on the IO scope under the mutex. The listener below is
                // told without waiting for it, and receives the purchase as it was before
                // consuming.
                scope.launch {
                    inAppCache.mutex.withLock { inAppCache.cache.remove(productId) }
                    PurchaseCache.save(inAppCache)
                }
                notifyPurchased(info, listener)
            } else {
                notifyPurchaseFailed(toBillingErrorCode(result.responseCode), listener)
            }
        }
    }

    private fun isValidSignature(productId: String, signedData: String, signature: String?): Boolean =
        TextUtils.isEmpty(publicKey) ||
            runCatching { IkBillingSecurity.verifySignature(productId, publicKey, signedData, signature) }.getOrDefault(false)

    companion object {
        // Any code not listed, such as OK or SERVICE_DISCONNECTED, becomes
        // BILLING_ERROR_OTHER_ERROR.
        fun toBillingErrorCode(responseCode: Int): IKSdkBillingErrorCode = when (responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> IKSdkBillingErrorCode.BILLING_ERROR_USER_CANCELED
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> IKSdkBillingErrorCode.BILLING_ERROR_SERVICE_UNAVAILABLE
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> IKSdkBillingErrorCode.BILLING_ERROR_BILLING_UNAVAILABLE
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> IKSdkBillingErrorCode.BILLING_ERROR_ITEM_UNAVAILABLE
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> IKSdkBillingErrorCode.BILLING_ERROR_DEVELOPER_ERROR
            BillingClient.BillingResponseCode.ERROR -> IKSdkBillingErrorCode.BILLING_ERROR_ERROR
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> IKSdkBillingErrorCode.BILLING_ERROR_ITEM_ALREADY_OWNED
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> IKSdkBillingErrorCode.BILLING_ERROR_ITEM_NOT_OWNED
            else -> IKSdkBillingErrorCode.BILLING_ERROR_OTHER_ERROR
        }

        // Prefers the one-time offer; otherwise it uses the first pricing phase of the first
        // subscription offer. With neither, the price text and currency are empty and micros is 0.
        // Example: 1990000 micros gives a price of 1.99.
        private fun toProductDetails(details: ProductDetails): SdkProductDetails {
            val oneTime = details.oneTimePurchaseOfferDetails
            val phase = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
            val text = oneTime?.formattedPrice ?: phase?.formattedPrice.orEmpty()
            val micros = oneTime?.priceAmountMicros ?: phase?.priceAmountMicros ?: 0L
            val currency = oneTime?.priceCurrencyCode ?: phase?.priceCurrencyCode.orEmpty()
            return SdkProductDetails(details.productId, text, micros / 1_000_000.0, micros, currency)
        }
    }
}
