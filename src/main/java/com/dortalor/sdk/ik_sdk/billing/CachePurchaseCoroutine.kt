/*
 * Adds a purchase to the shared cache under its mutex and saves the cache, but only when the key
 * is absent; an existing entry is kept and nothing is saved.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo

internal suspend fun cachePurchase(cache: PurchaseCache, dataKey: String, dataValue: PurchaseInfo) {
    val cachedData = cache
    cachedData.mutex.lock()
    try {
        if (!cachedData.cache.containsKey(dataKey)) {
            
            // Persist the updated cache
            cachedData.cache[dataKey] = dataValue
            PurchaseCache.save(cachedData)
        }
    } finally {
        cachedData.mutex.unlock()
    }

}
