package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker

/**
 * Returns the tracked Activity when one is available, otherwise the given context.
 */
internal class ActivityOrContextResolver(private val context: Context) {

    fun resolve(): Context {
        // Prefers the live Activity so callers get an Activity context when one is tracked; falls
        // back to the constructor context when none is.
        return ActivityTracker.currentActivity() ?: context
    }
}
