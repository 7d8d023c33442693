package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope

/**
 * The units of [adapters] in the order a load-then-show tries them: the highest ad priority
 * first. Each entry is (network, unit id, unit).
 */
internal class BuildAdUnitListTask(
    private val adapters: List<IKAdapterDto>,
) : suspend (CoroutineScope) -> List<Triple<String, String, IKAdUnitDto>> {
    override suspend fun invoke(scope: CoroutineScope): List<Triple<String, String, IKAdUnitDto>> =
        adapters.flatMap { adapter ->
            adapter.adData.orEmpty().map { unit -> Triple(adapter.adNetwork, unit.adUnitId.orEmpty(), unit) }
        }.sortedByDescending { it.third.adPriority ?: 0 }
}
