/*
 * Empties the purchase cache and saves it, both under the cache mutex, so no other locked access
 * sees a cleared but unsaved cache.
 */
package com.dortalor.sdk.ik_sdk.billing

import kotlinx.coroutines.sync.withLock

class ClearCacheTask(
    private val holder: PurchaseCache
) {

    suspend fun run() {
        holder.mutex.withLock {
            holder.cache.clear()
            PurchaseCache.save(holder)
        }
    }
}
