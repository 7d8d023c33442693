/*
 * Stores the named widget's collapse count on the controller, or 0 when the repository value or
 * its entry is null.
 */
package com.dortalor.sdk.ik_sdk.widget

/**
 * Loads the collapse count from [controller.repositoryFlow].
 */
internal class CollapseCountLoader(private val controller: AdWidgetHost, private val name: String) {

    suspend operator fun invoke() {
        controller.collapseCount = controller.repositoryFlow.value?.getProdWidgetDetail(name)?.collapseCount ?: 0
    }
}
