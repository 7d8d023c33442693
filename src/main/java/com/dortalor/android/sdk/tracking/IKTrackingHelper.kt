package com.dortalor.android.sdk.tracking

import android.content.Context
import android.os.Bundle

/**
 * Analytics events and user properties for the app and the SDK.
 */
object IKTrackingHelper {

    fun logEvent(eventName: String, params: Bundle) {
    }

    fun sendTracking(eventName: String, vararg params: Pair<String, String?>) {
    }

    fun sendTracking(eventName: String, params: Bundle) {
    }

    fun setUserProperty(context: Context?, key: String, value: String) {
    }
}
