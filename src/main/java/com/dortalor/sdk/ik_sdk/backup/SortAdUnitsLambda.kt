// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda of two arguments that flattens the adapters in items into one sorted list of
 * (network name, priority, ad unit) triples and never suspends.
 */
class SortAdUnitsLambda(
    val items: ArrayList<IKAdapterDto>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Ignores p1, uses p2 as the completion and runs a fresh copy at once.
        return SortAdUnitsLambda(items, p2 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        return SortAdUnitsLambda(items, completion as Continuation<Any?>)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return buildList {
            for (adapter in items) {
                // A null adNetwork gives an empty name, a null showPriority gives 0 and a null
                // adData adds nothing; e.g. an adapter with null priority and two units yields two
                // triples with priority 0.
                val providerName = adapter.adNetwork.orEmpty()
                val priority = adapter.showPriority ?: 0
                adapter.adData?.forEach { unit ->
                    add(Triple(providerName, priority, unit))
                }
            }
        }.sortedWith(PriorityTieBreakComparator(SecondDescComparator()))
    }
}
