package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class InitAllTasks(private val context: Context) {
    fun run(scope: CoroutineScope): Any? {
        // The three tasks are launched without waiting, so they run concurrently and their order
        // of completion is not fixed.
        ConditionEvaluator.launchSupervisedOn(scope, Dispatchers.IO, ContextInitTaskA(context))
        ConditionEvaluator.launchSupervisedOn(scope, Dispatchers.IO, ContextInitTaskB(context))
        // Only the handle from the last launch is returned.
        return ConditionEvaluator.launchSupervisedOn(scope, Dispatchers.IO, AdjustIdSetter(context))
    }
}
