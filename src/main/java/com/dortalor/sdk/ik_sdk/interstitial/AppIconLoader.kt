package com.dortalor.sdk.ik_sdk.interstitial

import android.graphics.drawable.Drawable
import com.dortalor.android.sdk.activity.IkmASideLock

/**
 * Loads the app icon drawable from the [IkmASideLock] context.
 */
class AppIconLoader(private val lock: IkmASideLock) {
    /**
     * Null when packageManager is null; getApplicationIcon may throw if the package is not found.
     */
    fun load(): Drawable? = lock.packageManager?.getApplicationIcon(lock.packageName)
}
