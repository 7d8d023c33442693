/*
 * Wraps DataPrefs in typed helpers; the suspend variants run their work on the IO dispatcher,
 * while the plain ones run on the caller's thread.
 */
package com.dortalor.sdk.ik_sdk.prefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object PrefsAccessor {
    
    suspend fun saveStringAsync(key: String, value: String) {
        withContext(Dispatchers.IO) {
            DataPrefs.putString(key, value)
        }
    }

    fun getFloat(key: String): Float {
        // Returns 0f both when the key is absent and when the store was never opened.
        return DataPrefs.prefs?.getFloat(key, 0f) ?: 0f
    }

    fun setFloat(key: String, value: Float) {
        DataPrefs.putFloat(key, value)
    }

    fun markAdRevenueSentOnce() {
        DataPrefs.putBoolean("ad_revenue_sent_once", true)
    }

    suspend fun loadUserPropertyType(): String {
        return withContext(Dispatchers.IO) {
            DataPrefs.prefs?.getString("iksdk_user_property_type", "") ?: ""
        }
    }
}
