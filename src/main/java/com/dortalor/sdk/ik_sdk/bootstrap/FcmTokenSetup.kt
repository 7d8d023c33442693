/*
 * Starts background startup work: SDK initialization and version tracking always, plus
 * startup-time tracking, region topic subscription and token reporting only when FCM is enabled.
 * Each task gets its own launch on Dispatchers.Default, so the tasks do not wait on one another.
 * The token arrives asynchronously, and its completion listener sends it to analytics and, for two
 * license levels, logs it.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.analytics.AnalyticsTracker
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class FcmTokenSetup(private val context: Context) {

    fun setUp(scope: CoroutineScope) {
        scope.launchWithSupervisorJob(Dispatchers.Default) {
            SdkInitializer(context).initialize()
        }
        scope.launchWithSupervisorJob(Dispatchers.Default) {
            SdkVersionTracker(context).track()
        }
        if (AdConfigKeys.fcmEnabled) {
            scope.launchWithSupervisorJob(Dispatchers.Default) {
                StartupTimeTracker(context).track()
            }
            scope.launchWithSupervisorJob(Dispatchers.Default) {
                RegionTopicSubscriber(context).subscribe()
            }

            // This runCatching guards only getting the instance and adding the listener; the
            // listener runs later and needs its own.
            runCatching {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    runCatching {
                        // task.result throws if the token task failed, and the inner runCatching
                        // then skips both sending and logging.
                        AnalyticsTracker.sendFcmToken(task.result)

                        if (AdConfigCache.licenseLevel == "lvSdk" || AdConfigCache.licenseLevel == "lvAm") {
                            logSdkHandleFunc("ftoken") { task.result }
                        }
                    }
                }
            }
        }
    }
}
