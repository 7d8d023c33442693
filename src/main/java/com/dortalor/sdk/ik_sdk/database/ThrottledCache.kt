/*
 * Holds in-memory cache slots and a helper that decides whether a slot needs refetching. Each slot
 * pairs a millisecond timestamp with a value and starts at Pair(0L, null), so the first check
 * always fetches. fetchThrottled only reads the pair it is given. Callers must store the returned
 * pair back into a slot themselves.
 */
package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ThrottledCache {

    var adTimestampCache: Pair<Long, Any?> = Pair(0L, null)

    var configRewardCache: Pair<Long, Any?> = Pair(0L, null)

    var sdkRewardCache: Pair<Long, Any?> = Pair(0L, null)

    var sdkRewardInterCache: Pair<Long, Any?> = Pair(0L, null)

    var configWidgetCache: Pair<Long, Any?> = Pair(0L, null)

    var billingCache: Pair<Long, Any?> = Pair(0L, null)

    var backupCache: Pair<Long, Any?> = Pair(0L, null)

    var bannerCache: Pair<Long, Any?> = Pair(0L, null)

    var nativeCache: Pair<Long, Any?> = Pair(0L, null)

    var interstitialCache: Pair<Long, Any?> = Pair(0L, null)

    var rewardedCache: Pair<Long, Any?> = Pair(0L, null)

    var appOpenCache: Pair<Long, Any?> = Pair(0L, null)

    var splashCache: Pair<Long, Any?> = Pair(0L, null)

    var collapsibleCache: Pair<Long, Any?> = Pair(0L, null)

    var adInfoCache: Pair<Long, Any?> = Pair(0L, null)

    var openAdCache: Pair<Long, Any?> = Pair(0L, null)

    var auxiliaryCache: Pair<Long, Any?> = Pair(0L, null)

    var secondaryCache: Pair<Long, Any?> = Pair(0L, null)

    var extraCache: Pair<Long, Any?> = Pair(0L, null)

    var spareCache: Pair<Long, Any?> = Pair(0L, null)

    /**
     * This typed slot is written by BackupAdReplacer before it touches the database.
     */
    var backupAdCache: Pair<Long, IKSdkBackupAdDto?> = Pair(0L, null)

    var lastFetchCache: Pair<Long, Any?> = Pair(0L, null)

    // Returns null while the cached value is younger than five minutes; otherwise fetches a fresh value.
    suspend fun <T> fetchThrottled(
        cache: Pair<Long, T?>,
        fetch: suspend () -> T?
    ): Pair<Long, T?>? {
        val now = System.currentTimeMillis()
        // Example: a value cached 120000 ms ago returns null. After 300000 ms, or when the cached
        // value is null, the helper refetches.
        return if (now - cache.first < 5 * 60 * 1000L && cache.second != null) {
            null
        } else {
            // A failed fetch becomes a null value that is still stamped with now, so the next call
            // fetches again.
            val value = withContext(Dispatchers.Default) { runCatching { fetch() }.getOrNull() }
            Pair(now, value)
        }
    }
}
