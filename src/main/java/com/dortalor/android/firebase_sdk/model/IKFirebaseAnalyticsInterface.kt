/*
 * Contract for setting a user property and logging a Bundle-based event.
 */
package com.dortalor.android.firebase_sdk.model

import android.content.Context
import android.os.Bundle

interface IKFirebaseAnalyticsInterface {
    fun setUserProperty(context: Context?, eventName: String, value: String)
    fun logEvent(context: Context?, eventName: String, params: Bundle)
}
