/*
 * Holds one product type's owned purchases in memory, restored from the bill prefs as soon as the
 * cache is created. Writers change cache under mutex and then call save, which writes on the given
 * scope. performValidation compares the stored version stamp with version and reloads when the
 * prefs changed underneath.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.sdk.ik_sdk.prefs.ReadBillString
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The purchases of one product type the user owns, by product id, kept in the bill prefs under
 * [cacheKey] with a version stamp under [versionKey]; and the product details last loaded.
 */
class PurchaseCache(val cacheKey: String, val scope: CoroutineScope) {

    /**
     * Read without the mutex by isPurchased and BillingManager.fetchPurchase; the concurrent map
     * keeps each single read consistent.
     */
    val cache = ConcurrentHashMap<String, PurchaseInfo>()
    val mutex = Mutex()
    val products = ConcurrentHashMap<String, Pair<Long, List<SdkProductDetails>>>()
    val versionKey = "$cacheKey.version"
    @Volatile
    var version = "0"

    init {
        scope.launch { restorePurchases(this@PurchaseCache) }
    }

    fun isPurchased(productId: String): Boolean = cache.containsKey(productId)

    /** Reloads the purchases when another writer changed the stored version. */
    suspend fun performValidation() {
        // The default "0" equals the starting version, so when no stamp is stored nothing is
        // reloaded.
        if (ReadBillString(versionKey, "0") != version) {
            mutex.withLock { cache.clear() }
            restorePurchases(this)
        }
    }

    companion object {
        /** Writes [cache] to the prefs in the background (callers may hold its mutex). */
        fun save(cache: PurchaseCache) {
            // Returns at once; the write runs in a new job on the cache's own scope.
            cache.scope.launch { CachePurgeTask(cache).run() }
        }
    }
}
