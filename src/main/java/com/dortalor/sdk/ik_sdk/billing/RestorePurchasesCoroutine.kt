/*
 * Loads the saved purchase string into the shared cache, then reads the stored version, which
 * defaults to "0". Storage reads run on the IO dispatcher, and the cache is filled under its
 * mutex.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.text.TextUtils
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.sdk.ik_sdk.prefs.ReadBillString
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Entries are separated by "#####", the fields of one entry by ">>>>>"
internal suspend fun restorePurchases(cache: PurchaseCache) {
    val key = cache.cacheKey
    val bill = withContext(Dispatchers.IO) { ReadBillString(key, "") }
    val splits = bill.split(Pattern.quote("#####").toRegex()).dropLastWhile { it.isEmpty() }

    val cachedData = cache
    cachedData.mutex.lock()
    try {

        for (split in splits) {
            if (!TextUtils.isEmpty(split)) {
                val ps = split.split(Pattern.quote(">>>>>").toRegex()).dropLastWhile { it.isEmpty() }
                runCatching {
                    // The first field is the key and the next three go to PurchaseInfo, with null
                    // for any that are absent; "sku>>>>>a" gives key sku with ("a", null, null).
                    // An entry with no fields throws on ps[0] and is skipped.
                    cachedData.cache[ps[0]] = PurchaseInfo(
                        ps.getOrNull(1),
                        ps.getOrNull(2),
                        ps.getOrNull(3),
                    )
                }
            }

        }
        val resultKey = cache.versionKey
        cache.version = withContext(Dispatchers.IO) { ReadBillString(resultKey, "0") }
    } finally {
        cachedData.mutex.unlock()
    }
}
