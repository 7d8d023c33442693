/*
 * Writes the purchase cache to stored strings, then stamps a new version. Each entry is copied to
 * text while the cache mutex is held. The joined text and the version are written after the lock
 * is released.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.text.TextUtils

import com.dortalor.sdk.ik_sdk.prefs.WriteBillString

import java.util.Date

import kotlinx.coroutines.sync.withLock

class CachePurgeTask(
    private val holder: PurchaseCache
) {

    suspend fun run() {
        val entries = ArrayList<String>()

        holder.mutex.withLock {
            holder.cache.keys.forEach { key ->
                val data = holder.cache[key]
                // Each entry becomes key, response data, signature and type joined by ">>>>>"; a
                // missing entry prints as the text null.
                entries.add(
                    key + ">>>>>" +
                    data?.responseData + ">>>>>" +
                    data?.signature + ">>>>>" +
                    data?.type
                )
            }
        }

        // Entries are separated by "#####", so an empty cache writes an empty string.
        val merged = TextUtils.join("#####", entries)
        WriteBillString(holder.cacheKey, merged)
        // The version is the current epoch milliseconds as text, and it is kept on the holder as
        // well as written.
        holder.version = Date().time.toString()
        WriteBillString(holder.versionKey, holder.version)
    }
}
