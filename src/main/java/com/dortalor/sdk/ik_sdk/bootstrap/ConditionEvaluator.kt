/*
 * Decides whether an ad unit's install-age condition holds for this user, and gives the config
 * loaders a launch helper and a log word. matchesCondition reads the install age through
 * AppContextHolder, so that context must be set first.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkConditionDto
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Launches [block] under its own SupervisorJob, so its failure does not cancel [this] scope. */
internal fun CoroutineScope.launchWithSupervisorJob(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): Job = launch(context + SupervisorJob()) { block() }

/** User conditions of ad units and the small log helpers of the config loaders. */
internal object ConditionEvaluator {

    /**
     * Log wording for whether a loaded value is present.
     */
    fun describeFilled(filled: Boolean): String = if (filled) "filled" else "empty"

    /** Whole days since the app was first installed; 0 when the package cannot be read. */
    fun daysSinceInstall(context: Context): Long = runCatching {
        // firstInstallTime is in milliseconds since the epoch.
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        // Truncated to whole days, so 36 hours after install gives 1. A clock set before the
        // install time gives a negative count.
        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installed)
    }.getOrDefault(0L)

    /**
     * An ad unit with no condition always matches. Otherwise the install day of the user is
     * compared with the condition: "in"/"not_in" test [IKSdkConditionDto.matchValues], the others
     * compare with [IKSdkConditionDto.compareValue].
     */
    fun matchesCondition(condition: IKSdkConditionDto?): Boolean {
        if (condition == null) return true
        // Without an app context, a set condition never matches.
        val context = AppContextHolder.context ?: return false
        val day = daysSinceInstall(context)
        val compare = condition.compareValue
        // Example: day 3 with "gte" and a compareValue of 3 matches. "not_in" with no matchValues
        // matches every day. An unknown operator, or a missing compareValue, never matches.
        return when (condition.operator) {
            "in" -> condition.matchValues?.contains(day) == true
            "not_in" -> condition.matchValues?.contains(day) != true
            "eq" -> compare != null && day == compare
            "gt" -> compare != null && day > compare
            "gte" -> compare != null && day >= compare
            "lt" -> compare != null && day < compare
            "lte" -> compare != null && day <= compare
            else -> false
        }
    }
}
