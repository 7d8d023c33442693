/*
 * Holds general SDK data in a separate private file; each typed setter writes one key through
 * apply, so the value is visible in memory at once and reaches disk later.
 */
package com.dortalor.sdk.ik_sdk.prefs

import android.content.Context
import android.content.SharedPreferences

internal object DataPrefs {
    @Volatile
    var prefs: SharedPreferences? = null
        private set

    fun init(applicationContext: Context) {
        if (prefs != null) return

        synchronized(this) {
            if (prefs == null) {
                // If opening throws, prefs stays null, so every setter stays a no-op until a later
                // init call succeeds.
                runCatching {
                    prefs = applicationContext.getSharedPreferences(
                        "ik_sdk_data_lc",
                        Context.MODE_PRIVATE
                    )
                }
            }
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    fun putFloat(key: String, value: Float) {
        prefs?.edit()?.putFloat(key, value)?.apply()
    }

    fun putLong(key: String, value: Long) {
        prefs?.edit()?.putLong(key, value)?.apply()
    }

    fun putString(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }
}
