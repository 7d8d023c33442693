package com.dortalor.sdk.ik_sdk.config

/**
 * [StartupJob] runs a single SDK startup step through [AppContextHolder].
 */
object StartupJob {

    /**
     * Executes the startup step.
     */
    fun execute() {
        // Forwards to AppContextHolder; this object holds no state of its own.
        AppContextHolder.initialize()
    }
}
