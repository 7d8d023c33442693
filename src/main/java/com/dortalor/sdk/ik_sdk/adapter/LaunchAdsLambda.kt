package com.dortalor.sdk.ik_sdk.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Launches the given task as a child of the receiving scope.
fun launchAdsBlock(task: suspend CoroutineScope.() -> Unit): suspend CoroutineScope.() -> Job = {
    launch(block = task)
}
