/*
 * Runs the premium check with the application context taken from whatever context is passed in.
 */
package com.dortalor.sdk.ik_sdk.config

import android.content.Context
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker

/** Initializes the app-level context (premium check). */
object AppContextInitializer {

    suspend fun initialize(context: Context) {
        PremiumChecker.checkPremium(context.applicationContext)
    }
}
