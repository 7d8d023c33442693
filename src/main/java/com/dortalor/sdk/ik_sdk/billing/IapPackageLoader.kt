package com.dortalor.sdk.ik_sdk.billing

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.sdk.ik_sdk.prefs.ReadBillString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the stored IAP package JSON and parses it into [IkBillingSecurity.premiumPackagesState], stamped with the
 * load time. An empty list with time 0 is stored when nothing usable is found.
 */
internal suspend fun loadIapPackages() {
    // Any failure, including a read error, leaves IkBillingSecurity.premiumPackagesState untouched.
    runCatching {
        val json = withContext(Dispatchers.IO) {
            ReadBillString("sdk_iap_package", "")
        }
        // A blank stored value clears the packages and sets time 0, marking that nothing was
        // loaded.
        if (json.isBlank()) {
            IkBillingSecurity.premiumPackagesState = 0L to arrayListOf()
            return
        }
        val list = runCatching {
            // JSON that cannot be parsed becomes an empty list and is treated the same as a blank
            // value.
            Gson().fromJson(json, object : TypeToken<ArrayList<SdkIapPackageDto>>() {}.type) as ArrayList<SdkIapPackageDto>
        }.getOrNull() ?: arrayListOf()
        if (list.isEmpty()) {
            IkBillingSecurity.premiumPackagesState = 0L to arrayListOf()
            return
        }
        IkBillingSecurity.premiumPackagesState = System.currentTimeMillis() to list
    }
}
