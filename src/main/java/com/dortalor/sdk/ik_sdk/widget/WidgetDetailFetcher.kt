/*
 * Looks up widget detail for one widget id from the host's current repository. Returns null when
 * the repository flow holds no value.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto

/** Fetches widget detail metadata from the prod repository. */
internal class WidgetDetailFetcher(
    private val owner: AdWidgetHost,
    private val widgetId: String,
) {
    suspend operator fun invoke(): IKSdkProdWidgetDetailDto? {
        val repository = owner.repositoryFlow.value ?: return null
        return repository.getProdWidgetDetail(widgetId)
    }
}
