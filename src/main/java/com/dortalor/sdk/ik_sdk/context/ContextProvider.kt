/*
 * Reads the context from AppContextHolder on each call, so it stays null until that holder is set.
 */
package com.dortalor.sdk.ik_sdk.context

import android.content.Context
import com.dortalor.sdk.ik_sdk.config.AppContextHolder

/** The application context the SDK was started with, for the MAX adapters. */
internal object ContextProvider {
    fun getApp(): Context? = AppContextHolder.context
}
