/*
 * Writes log lines to Android Log from a shared IO-dispatched coroutine scope, and skips any call
 * whose enabled flag is false. launchLog tags each line with the calling file, method and line
 * number read from the stack, while launchAsyncLog logs the message alone. The logDebug, logSdk
 * and logTracking wrappers turn levels from AdConfigCache into the enabled flag, and Logger2
 * forwards to them.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.util.Log
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A supervisor job, so one failed log coroutine does not cancel the scope or later logs.
 */
private val job = SupervisorJob()
private val scope = CoroutineScope(Dispatchers.IO + job)

private fun formatLogLine(fileName: String, methodName: String, message: String): String =
    "[$fileName:$methodName] $message"

internal fun launchLog(
    level: Int,
    category: String,
    prefix: String,
    enabled: Boolean,
    message: () -> String
) {
    if (!enabled) return

    val stack = Throwable().stackTrace
    // Takes the deepest of frames 4 down to 1 that exists, which skips the logging helper frames.
    // With no frames, file and method are empty and line is 0.
    val caller =
        stack.getOrNull(4) ?: stack.getOrNull(3) ?: stack.getOrNull(2) ?: stack.getOrNull(1)
    val file = caller?.fileName ?: ""
    val method = caller?.methodName ?: ""
    val line = (caller?.lineNumber ?: 0).toString()

    scope.launch(job) {
        try {
            // Evaluate message safely
            val body = try { message() } catch (_: Throwable) { null }
            // Yields "[method:line] body", for example "[run:42] done". A message that throws
            // leaves the body empty.
            val logStr = formatLogLine(method, line, body.orEmpty())
            // Levels other than DEBUG and ERROR print nothing.
            when (level) {
                Log.DEBUG -> Log.d("ikLogs$category", "$prefix: $file $logStr")
                Log.ERROR -> Log.e("ikLogs$category", "$prefix: $file $logStr")
            }
        } catch (_: Throwable) {
        }
    }
}

internal fun launchAsyncLog(
    level: Int,
    category: String,
    prefix: String,
    enabled: Boolean,
    message: () -> String
) {
    if (!enabled) return

    scope.launch(job) {
        try {
            // Evaluate message safely
            val body = try { message() } catch (_: Throwable) { null }
            val logStr = body.orEmpty()
            when (level) {
                Log.DEBUG -> Log.d("ikLogs$category", "$prefix: $logStr")
                Log.ERROR -> Log.e("ikLogs$category", "$prefix: $logStr")
            }
        } catch (_: Throwable) {
        }
    }
}

internal fun logDebug(prefix: String, message: () -> String) {
    // Returning early skips the stack capture in launchLog when tracking is off.
    if (!AdConfigCache.hasTrackingLevel()) return
    launchLog(
        Log.DEBUG, "_d", prefix, AdConfigCache.hasTrackingLevel(),
        message
    )
}

internal fun logSdk(prefix: String, message: () -> String) = launchLog(
    Log.DEBUG, "_sdk", prefix,
    AdConfigCache.licenseLevel == "lvSdk" || AdConfigCache.licenseLevel == "lvAm",
    message
)

/**
 * Enabled for lvTracking, lvSdk and lvAm, while logSdk leaves out lvTracking. These lines carry no
 * caller position.
 */
internal fun logTracking(level: Int, message: () -> String) = launchAsyncLog(
    level, "_tracking", "TrackingLog",
    AdConfigCache.licenseLevel == "lvTracking" || AdConfigCache.licenseLevel == "lvSdk" || AdConfigCache.licenseLevel == "lvAm",
    message
)

/** The logging functions above, for callers that reach them through the object. */
internal object Logger2 {
    fun logDebug(prefix: String, message: () -> String) = com.dortalor.sdk.ik_sdk.bootstrap.logDebug(prefix, message)
    fun d(prefix: String, message: () -> String) = logDebug(prefix, message)
    fun logSdk(prefix: String, message: () -> String) = com.dortalor.sdk.ik_sdk.bootstrap.logSdk(prefix, message)
    fun logTracking(level: Int, message: () -> String) = com.dortalor.sdk.ik_sdk.bootstrap.logTracking(level, message)
    fun launchLog(level: Int, category: String, prefix: String, enabled: Boolean, message: () -> String) =
        com.dortalor.sdk.ik_sdk.bootstrap.launchLog(level, category, prefix, enabled, message)
    // Same gating as logDebug, but at error level.
    fun logError(prefix: String, message: () -> String) =
        launchLog(Log.ERROR, "_d", prefix, AdConfigCache.hasTrackingLevel(), message)
}
