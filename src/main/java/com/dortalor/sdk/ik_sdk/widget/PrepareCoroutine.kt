/*
 * Runs ActivityTracker preparation as a suspendable step and returns its result.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker

internal class PrepareCoroutine {
    suspend fun run() = ActivityTracker.prepare()
}
