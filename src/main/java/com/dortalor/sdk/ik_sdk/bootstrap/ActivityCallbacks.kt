/*
 * Forwards every Android activity lifecycle event to each listener in ActivityTracker.callbacks.
 * It also reports resume and pause to Adjust. The activity is passed to ActivityTracker on create,
 * resume and pause, and removed on destroy. When an activity is opened from an intent tagged as an
 * FCM feature notification, it raises DefaultActivityHolder.featureEnabled and logs a throttled
 * analytics event.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.dortalor.sdk.ik_sdk.analytics.AnalyticsTracker

internal class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityTracker.track(activity)

        runCatching {
            // runCatching wraps the whole loop, so an exception from one listener skips the
            // listeners after it for this event and never reaches the framework.
            ActivityTracker.callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
        }

        // A missing intent, missing extras or missing key all give a null from, which never
        // matches.
        val bundle = activity.intent?.extras
        val from = bundle?.getString("ik_hp_ntf_from")
        if (from == "ik_feature_fcm") {
            // The flag is set before the throttle check, so even throttled opens enable it.
            DefaultActivityHolder.featureEnabled = true
            // Track the FCM open at most once every 10 seconds
            if (System.currentTimeMillis() - DefaultActivityHolder.lastTrackedTime < 10_000) {
                // lastTrackedTime starts at 0, so the first open always logs. With an open logged
                // at t, another open at t+9,999 ms returns here, and one at t+10,000 ms logs
                // again.
                return
            }
            // The timestamp is updated before logging, so an open whose log call fails still
            // starts a new 10-second window.
            DefaultActivityHolder.lastTrackedTime = System.currentTimeMillis()
            runCatching {
                AnalyticsTracker.logEventParams(
                    "ik_feature_fcm_track",
                    false,
                    Pair("action", "track"),
                    Pair("status", "opened"),
                    Pair("notify_send_id", bundle?.getString("notify_send_id") ?: ""),
                )
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        runCatching {
            ActivityTracker.callbacks.forEach { it.onActivityStarted(activity) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
        ActivityTracker.track(activity)

        runCatching {
            ActivityTracker.callbacks.forEach { it.onActivityResumed(activity) }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
        runCatching {
            ActivityTracker.callbacks.forEach { it.onActivityPaused(activity) }
        }

        // On pause the activity is handed to the tracker only after the listeners have run.
        ActivityTracker.track(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        runCatching {
            ActivityTracker.callbacks.forEach { it.onActivityStopped(activity) }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        runCatching {
            ActivityTracker.callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityTracker.untrack(activity)

        runCatching {
            ActivityTracker.callbacks.forEach { it.onActivityDestroyed(activity) }
        }
    }
}
