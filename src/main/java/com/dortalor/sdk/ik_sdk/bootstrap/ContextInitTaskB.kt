/*
 * Asks Adjust for the Google advertising id and, in its callback, sets that possibly null id as
 * the Firebase Analytics user id.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics

class ContextInitTaskB(private val context: Context) {

    fun run() {
        Adjust.getGoogleAdId(context) {
            setAnalyticsUserId(context, it)
        }
    }

    internal companion object {
        private fun setAnalyticsUserId(context: Context, it: String?) {
            FirebaseAnalytics.getInstance(context).setUserId(it)
        }
    }
}
