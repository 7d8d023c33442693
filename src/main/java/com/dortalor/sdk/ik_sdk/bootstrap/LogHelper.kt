/*
 * Builds "key:message" lines and sends them to one of three loggers. Each message lambda runs only
 * when that logger invokes its own lambda.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.util.Log

private fun formatHandleFunc(key: String, message: () -> String): String =
    "$key:${message()}"

private fun formatSdkHandleFunc(label: String, statusLine: () -> String): String =
    "$label:${statusLine()}"

private fun formatAdjustConfig(label: String, message: () -> String): String =
    "$label:${message()}"

internal fun logHandleFunc(key: String, message: () -> String) =
    logDebug("handleFunc") { formatHandleFunc(key, message) }

internal fun logSdkHandleFunc(label: String, statusLine: () -> String) =
    logSdk("handleFunc") { formatSdkHandleFunc(label, statusLine) }

/**
 * Passes enabled as true, so unlike the other two this one does not depend on configured levels.
 */
internal fun logAdjustConfig(message: () -> String) =
    launchLog(
        Log.DEBUG, "_dn", "handleFunc", true
    ) { formatAdjustConfig("AdjustConfig", message) }
