/*
 * Static entry points, callable from Java through @JvmStatic, that all end in
 * FirebaseInstances.analytics using AppContextHolder.context. sendTracking turns string pairs into
 * a Bundle and goes through logEvent. setUserProperty uses the context the caller passes and falls
 * back to the holder's context when that is null.
 */
package com.dortalor.android.sdk.tracking

import android.content.Context
import android.os.Bundle
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.remoteconfig.FirebaseInstances

/**
 * Analytics events and user properties of the app and the SDK, sent through the SDK's Firebase
 * Analytics instance. Before the SDK has its context, events are dropped.
 */
object IKTrackingHelper {

    @JvmStatic
    fun logEvent(eventName: String, params: Bundle) {
        FirebaseInstances.analytics.logEvent(AppContextHolder.context, eventName, params)
    }

    /** Sends an event whose parameters are text; a null value is sent as "unknown". */
    @JvmStatic
    fun sendTracking(eventName: String, vararg params: Pair<String, String?>) {
        val bundle = Bundle()
        // Keys are trimmed, so " id" and "id" write the same bundle entry and the later pair wins.
        // For example, ("a", null) arrives as a=unknown.
        for ((key, value) in params) bundle.putString(key.trim(), value ?: "unknown")
        logEvent(eventName, bundle)
    }

    @JvmStatic
    fun sendTracking(eventName: String, params: Bundle) = logEvent(eventName, params)

    @JvmStatic
    fun setUserProperty(context: Context?, key: String, value: String) {
        FirebaseInstances.analytics.setUserProperty(context ?: AppContextHolder.context, key, value)
    }
}
