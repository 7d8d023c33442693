/*
 * A thin wrapper that gets the FirebaseAnalytics instance on each call. A null context makes both
 * methods return without sending anything and without throwing.
 */
package com.dortalor.sdk.firebase_common.core

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends analytics events and user properties to Firebase Analytics; without a context nothing is
 * sent.
 */
class AnalyticsLogger {

    fun setUserProperty(context: Context?, name: String, value: String) {
        context ?: return
        // getInstance returns the shared instance for the app, so nothing needs to be cached here.
        FirebaseAnalytics.getInstance(context).setUserProperty(name, value)
    }

    fun logEvent(context: Context?, eventName: String, params: Bundle) {
        context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
    }
}
