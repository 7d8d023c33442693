/*
 * Passes analytics calls straight through to one AnalyticsLogger owned by each instance.
 * Arguments, including a null context, reach the logger unchanged.
 */
package com.dortalor.android.firebase_sdk

import android.content.Context
import android.os.Bundle

import com.dortalor.android.firebase_sdk.model.IKFirebaseAnalyticsInterface
import com.dortalor.sdk.firebase_common.core.AnalyticsLogger

class IKFirebaseAnalytics : IKFirebaseAnalyticsInterface {

    @JvmField
    val analyticsImpl = AnalyticsLogger()

    override fun setUserProperty(context: Context?, eventName: String, value: String) {
        analyticsImpl.setUserProperty(context, eventName, value)
    }

    override fun logEvent(context: Context?, eventName: String, params: Bundle) {
        analyticsImpl.logEvent(context, eventName, params)
    }
}
