package com.dortalor.sdk.ik_sdk.billing

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.android.sdk.data.dto.pub.SdkTempIapPackageDto
import com.dortalor.sdk.ik_sdk.prefs.ReadBillString

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IapPackageLoader2(
    private val scope: CoroutineScope
) {
    private val gson = Gson()

    suspend fun load(): ArrayList<SdkIapPackageDto> {
        // A cached list older than three minutes is returned as it is
        if ((System.currentTimeMillis() - IapConfig.cache.first) > 180000L && IapConfig.cache.second.isNotEmpty()) {
            return IapConfig.cache.second
        }

        // Starts from the cached list itself, so later additions change the shared cached list
        // too.
        var products: ArrayList<SdkIapPackageDto> = IapConfig.cache.second

        runCatching {
            // With a non-empty cache the prefs are not read and the cache timestamp is left
            // unchanged.
            if (IapConfig.cache.second.isNotEmpty()) {
                // Reload in the background and hand out the cached list meanwhile
                scope.launch {
                    IapPackageLoader().load()
                }
            } else {
                runCatching {
                    val prefsRaw = withContext(Dispatchers.IO) {
                        ReadBillString("sdk_iap_package", "").invoke()
                    }

                    // Blank or unparsable prefs reset the cache to time zero and return right
                    // away, skipping the temp fallback.
                    if (prefsRaw.isBlank()) {
                        IapConfig.cache = Pair(0L, ArrayList())
                        return products
                    }

                    val fromPrefs = runCatching {
                        val type = object : TypeToken<ArrayList<SdkIapPackageDto>>() {}.type
                        gson.fromJson<ArrayList<SdkIapPackageDto>>(prefsRaw, type)
                    }.getOrNull() ?: ArrayList()

                    if (fromPrefs.isEmpty()) {
                        IapConfig.cache = Pair(0L, ArrayList())
                        return products
                    }
                    products = fromPrefs
                }

                // Stamps the cache only after a successful read from prefs.
                IapConfig.cache = Pair(System.currentTimeMillis(), products)
            }

            // An empty result falls back to one entry built from the temp purchase record.
            if (products.isEmpty()) {
                // The temp record is read from prefs only once; after that the held copy is
                // reused.
                if (IapConfig.tempSdkProductIapDto == null) {
                    runCatching {
                        val tempGson = IapConfig.gson
                        val rawTemp = withContext(Dispatchers.IO) {
                            ReadBillString("ik_temp_cache_purchase_history", "").invoke()
                        }
                        IapConfig.tempSdkProductIapDto = tempGson.fromJson(rawTemp, SdkTempIapPackageDto::class.java)
                    }
                }

                val temp = IapConfig.tempSdkProductIapDto
                if (temp != null) {
                    runCatching {
                        // The temp entry is added only when the record is more than 60000 ms old.
                        if (System.currentTimeMillis() - temp.time > 60000L) {
                            products.add(SdkIapPackageDto(temp.productId, temp.productType))
                        }
                    }
                }
            }
        }

        return products
    }
}
