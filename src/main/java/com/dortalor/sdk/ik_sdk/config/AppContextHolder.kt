/*
 * Keeps the SDK's shared application context and opens the data and billing preference stores on
 * it.
 */
package com.dortalor.sdk.ik_sdk.config

import android.content.Context
import com.dortalor.sdk.ik_sdk.prefs.BillPrefs
import com.dortalor.sdk.ik_sdk.prefs.DataPrefs

/** Holds the application context of the SDK, set once at start-up. */
object AppContextHolder {

    /**
     * Volatile, so a context set on one thread is seen by readers on other threads.
     */
    @Volatile
    var context: Context? = null

    /** Opens the SDK's preference stores on the held context; does nothing before it is set. */
    fun initialize() {
        context?.let {
            DataPrefs.init(it)
            BillPrefs.init(it)
        }
    }
}
