package com.dortalor.sdk.ik_sdk.ads2

import android.app.Activity
import android.content.Context
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker

/** Trả về Activity hiện tại, nếu không có thì trả về context được truyền vào. */
class CurrentActivityLookup(private val context: Context) {
    /**
     * ActivityTracker is asked first; the constructor context is returned only when it has no
     * current Activity.
     */
    suspend fun currentOrDefault(): Context = ActivityTracker.currentActivity() ?: context
}
