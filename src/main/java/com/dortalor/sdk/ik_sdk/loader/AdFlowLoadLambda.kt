// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.AdScriptName
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that starts loader.loadAds for the in-app flow script in scope, reporting through
 * a FlagAdListener built on the shared flag.
 */
class AdFlowLoadLambda(
    val loader: AdapterLoader,
    val scope: CoroutineScope,
    val flag: AtomicBoolean,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 is ignored; create makes a copy with p2 as completion, and that copy runs at once.
        return (create(p1, p2 as Continuation<*>) as AdFlowLoadLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        return AdFlowLoadLambda(loader, scope, flag, completion as Continuation<Any?>)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // The AtomicBoolean passed in is handed to the listener, so any change it makes is visible
        // to every holder of flag.
        val callback = FlagAdListener(flag)
        loader.loadAds(scope, AdScriptName.Flow.IN_APP, callback)
        // Returns Unit without suspending, so the lambda completes as soon as loadAds returns and
        // any load outcome reaches only the callback.
        return Unit
    }
}
