/*
 * Suspends for delayMs by handing the wait to the controller's delayBy.
 */
package com.dortalor.sdk.ik_sdk.widget

internal class DelayCoroutine(private val controller: WidgetAdController, private val delayMs: Long) {
    suspend fun execute() = controller.delayBy(delayMs)
}
