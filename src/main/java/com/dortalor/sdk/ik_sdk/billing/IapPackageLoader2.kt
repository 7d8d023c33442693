/*
 * Loads the in-app package list, using the pair of load time and list on IkBillingSecurity as an
 * in-memory cache. A nonempty cached list is returned at once. When it is younger than three
 * minutes, a background reload is also started. An empty cache is filled from the JSON stored
 * under "sdk_iap_package". If the list is still empty after that, a stored temporary entry may be
 * added once it is over a minute old.
 */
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
        if ((System.currentTimeMillis() - IkBillingSecurity.premiumPackagesState.first) > 180000L && IkBillingSecurity.premiumPackagesState.second.isNotEmpty()) {
            return IkBillingSecurity.premiumPackagesState.second
        }

        // This starts as the cached list object itself, so a later add also changes the list held
        // in the cache.
        var products: ArrayList<SdkIapPackageDto> = IkBillingSecurity.premiumPackagesState.second

        runCatching {
            if (IkBillingSecurity.premiumPackagesState.second.isNotEmpty()) {
                // Reload in the background and hand out the cached list meanwhile
                scope.launch {
                    loadIapPackages()
                }
            } else {
                // The returns inside these inline runCatching blocks leave load itself: they reset
                // the cache time to 0 and hand back the still-empty list.
                runCatching {
                    val prefsRaw = withContext(Dispatchers.IO) {
                        ReadBillString("sdk_iap_package", "")
                    }

                    if (prefsRaw.isBlank()) {
                        IkBillingSecurity.premiumPackagesState = Pair(0L, ArrayList())
                        return products
                    }

                    val fromPrefs = runCatching {
                        // The TypeToken keeps the generic list type for Gson; a parse error or
                        // null result becomes an empty list.
                        val type = object : TypeToken<ArrayList<SdkIapPackageDto>>() {}.type
                        gson.fromJson<ArrayList<SdkIapPackageDto>>(prefsRaw, type)
                    }.getOrNull() ?: ArrayList()

                    if (fromPrefs.isEmpty()) {
                        IkBillingSecurity.premiumPackagesState = Pair(0L, ArrayList())
                        return products
                    }
                    products = fromPrefs
                }

                // If the block above threw, products is still the original empty list, and that
                // empty list is stamped with the current time.
                IkBillingSecurity.premiumPackagesState = Pair(System.currentTimeMillis(), products)
            }

            // Every other empty case returned early, so an empty list reaches this point only
            // after the stored read above threw.
            if (products.isEmpty()) {
                // The temporary entry is read only while the in-memory copy is null; a failed or
                // null read leaves it null, so the next call tries again.
                if (IkBillingSecurity.tempIapPackages == null) {
                    runCatching {
                        val tempGson = IkBillingSecurity.gson
                        val rawTemp = withContext(Dispatchers.IO) {
                            ReadBillString("ik_temp_cache_purchase_history", "")
                        }
                        IkBillingSecurity.tempIapPackages = tempGson.fromJson(rawTemp, SdkTempIapPackageDto::class.java)
                    }
                }

                val temp = IkBillingSecurity.tempIapPackages
                if (temp != null) {
                    runCatching {
                        // Example: an entry with time 1000 is added once the clock passes 61000
                        // ms; before that the list stays empty.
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
