/*
 * Lists the units of the given adapters in the order a load-then-show tries them. A copy of the
 * list goes to SortAdaptersCoroutine, so the caller's list is left unchanged, and a null unit id
 * becomes "".
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope

/**
 * The units of [adapters] in the order a load-then-show tries them ([SortAdaptersCoroutine]: the
 * highest show priority first, then the highest ad priority). Each entry is (network, unit id,
 * unit).
 */
internal class BuildAdUnitListTask(
    private val adapters: List<IKAdapterDto>,
) : suspend (CoroutineScope) -> List<Triple<String, String, IKAdUnitDto>> {
    override suspend fun invoke(scope: CoroutineScope): List<Triple<String, String, IKAdUnitDto>> =
        SortAdaptersCoroutine(ArrayList(adapters)).run().map { Triple(it.first, it.third.adUnitId.orEmpty(), it.third) }
}
