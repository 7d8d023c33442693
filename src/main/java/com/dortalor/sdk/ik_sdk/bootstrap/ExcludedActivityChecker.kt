package com.dortalor.sdk.ik_sdk.bootstrap

/**
 * Verifies whether the current activity's class name contains
 * one of the excluded names.
 */
internal object ExcludedActivityChecker {
    /**
     * Returns true if the current activity is in the excluded list.
     * Returns false when there is no current activity or an entry cannot be read.
     */
    fun isCurrentActivityExcluded(): Boolean {
        val currentActivity = runCatching { ActivityTracker.currentActivity() }.getOrNull()
            ?: return false // No activity currently resumed
        val iterator = BdmHelper.queue.iterator()
        while (iterator.hasNext()) {
            // An entry that cannot be read ends the scan, and the result is then false unless an
            // earlier entry matched.
            val excludedName = runCatching { iterator.next() }.getOrNull() ?: break
            // This is a case-insensitive substring test, so "splash" matches
            // "com.example.SplashActivity".
            if (currentActivity.javaClass.name.contains(excludedName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }
}
