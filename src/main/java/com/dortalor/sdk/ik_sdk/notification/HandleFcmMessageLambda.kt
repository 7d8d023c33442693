/*
 * Handles an incoming FCM intent. It logs the receipt, parses the extras into a data map and works
 * out which activity a tap should open. It then takes one of two paths. If parsing failed or no
 * activity intent was found, the original intent goes to the SDK with its extras copied over.
 * Otherwise the default Firebase notifications are removed and the service posts its own
 * notification, loading an image through Glide when one is given.
 */
package com.dortalor.sdk.ik_sdk.notification

import android.content.Intent
import com.bumptech.glide.Glide
import com.dortalor.android.sdk.core.fcm.IkmCoreFMService
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.analytics.AnalyticsTracker
import com.dortalor.sdk.ik_sdk.bootstrap.DefaultActivityHolder
import com.dortalor.sdk.ik_sdk.prefs.ReadPrefString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HandleFcmMessageLambda(
    val intent: Intent,
    val service: IkmCoreFMService
) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is used only to launch the revenue tracking call on the plain path.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        runCatching {
            AnalyticsTracker.logEventParams("ik_feature_fcm_track", withFirebase = false,
                *arrayOf("action" to "track" , "status" to "receiving"))
        }
        // An intent with no extras is neither logged as received nor handled.
        intent.extras?.let { bundle ->
            val data = try {
                // A parse failure leaves data null, which later forces the plain handling path.
                service.parse(bundle)
            } catch (ignored: Exception) {
                null
            }

            runCatching {
                AnalyticsTracker.logEventParams("ik_feature_fcm_track", withFirebase = false,
                    *arrayOf("action" to "track" , "status" to "receive" , "notify_send_id" to (data?.get("notify_send_id") ?: "")))
            }


            // Any exception during resolution yields null instead of propagating.
            val newIntent = withContext(Dispatchers.IO) {
                try {
                    // A null data map also counts as blank here, so it returns null.
                    if(data?.get("ik_hp_ntf_title").isNullOrBlank())
                        return@withContext null

                    // The activity is chosen in this order: the service's splash class, then a
                    // class named in preferences, then the package launch intent.
                    if (service.splashActivityClass() != null) {
                        DefaultActivityHolder.activityClass = service.splashActivityClass()
                        return@withContext Intent(
                            service,
                            service.splashActivityClass()
                        )
                    } else {
                        try {
                            // If the stored value is not a String or names no loadable class, the
                            // exception is swallowed and the launcher activity is used.
                            val splashName = withContext(Dispatchers.IO) { ReadPrefString("splash_name_shf") }
                            val cls = Class.forName(splashName as String)
                            DefaultActivityHolder.activityClass = cls
                            return@withContext Intent(
                                service,
                                cls
                            )
                        } catch (ignored: Exception) {
                            // fall back to the launcher activity below
                        }
                    }


                    //find mainActivity
                    val launchIntent =
                        service.packageManager.getLaunchIntentForPackage(service.packageName)
                    // The activity class is recorded only when the launcher component resolves,
                    // but the launch intent is returned either way and may be null.
                    kotlin.runCatching {
                        val cls = Class.forName(
                            launchIntent?.component?.className ?: ""
                        )
                        DefaultActivityHolder.activityClass = cls
                    }
                    return@withContext launchIntent
                } catch (ignored: Exception) {
                    null
                }
            }

            // For example, a message with a title but no launcher activity gives a null newIntent,
            // so it is handled here like a message without a title.
            if (newIntent == null || data == null) {
                val sendId = data?.get("notify_send_id") ?: ""
                runCatching {
                    intent.putExtra("ik_notify_feature", bundle.getString("feature", ""))
                    intent.putExtra("ik_data_value", bundle.getString("data_value", ""))
                    // The send id from the parsed data wins over the raw bundle value unless it is
                    // blank.
                    intent.putExtra("notify_send_id", if (sendId.isBlank()) bundle.getString("notify_send_id", "") else sendId)
                }
                service.handleIntentSdk(intent)
                coroutineScope.launch {
                    runCatching {
                        AdRevenueTracker.trackAdEvent("ik_feature_fcm_track",
                            "action" to "track" , "status" to "normal" ,
                            "notify_send_id" to (data?.get("notify_send_id") ?: "")
                        )
                    }
                }
            } else {
                //disable show system noti
                service.removeFirebaseDefaultNotifications()

                // The Glide call below uses a 3000 ms timeout, and the target falls back to an
                // image-less notification when the load fails.
                data["ik_hp_ntf_image"].let {
                    if (it.isNullOrBlank()) {
                        service.sendNotification(data, null, bundle, newIntent)
                    } else {
                        Glide.with(service).asBitmap().load(it).timeout(3000)
                            .into(GlideNotificationTarget(service, data, bundle, newIntent))
                    }
                }
                runCatching {
                    AnalyticsTracker.logEventParams("ik_feature_fcm_track", withFirebase = false,
                        *arrayOf("action" to "track" , "status" to "active" , "notify_send_id" to (data?.get("notify_send_id") ?: "")))
                }
            }
        }
    }
}
