/*
 * Returns the first ad unit from an adapter's ad data.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

internal class FirstAdUnitFetcher(
    private val adapter: IKAdapterDto
) {
    suspend fun fetch(): IKAdUnitDto? {
        // Returns null when adData is null or empty.
        return adapter.adData?.firstOrNull()
    }
}
