/*
 * Keeps one lazily opened private preferences file for bill keys; until init succeeds, prefs stays
 * null and every setter silently does nothing.
 */
package com.dortalor.sdk.ik_sdk.prefs

import android.content.Context
import android.content.SharedPreferences

internal object BillPrefs {
    @Volatile
    var prefs: SharedPreferences? = null
        private set

    fun init(applicationContext: Context) {
        // The unlocked check skips locking once the file is open, and the recheck inside
        // synchronized stops two racing callers from both assigning prefs.
        if (prefs != null) return

        synchronized(this) {
            if (prefs == null) {
                // If opening throws, the error is swallowed and prefs stays null, so a later init
                // call tries again.
                runCatching {
                    prefs = applicationContext.getSharedPreferences(
                        "ik_sdk_bill_lc",
                        Context.MODE_PRIVATE
                    )
                }
            }
        }
    }

    fun setBoolTrue(key: String) {
        prefs?.edit()?.putBoolean(key, true)?.apply()
    }

    fun setString(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    fun removeKey(key: String) {
        prefs?.edit()?.remove(key)?.apply()
    }
}
