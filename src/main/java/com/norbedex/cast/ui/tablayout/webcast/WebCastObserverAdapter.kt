/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and passes every change to it.
 * Equality and hashing use the wrapped function, so two adapters around the same function count as
 * equal, for example when removing an observer.
 */
package com.norbedex.cast.ui.tablayout.webcast

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class WebCastObserverAdapter(
    private val function: Function1<@kotlin.ParameterName("p0") Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter with an equal
     * delegate.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
