/*
 * Gives callers the IO dispatcher through injection instead of a global reference.
 */
package com.norbedex.cast.data.dispatcher

import kotlinx.coroutines.CoroutineDispatcher

interface AppCoroutineDispatchers {
    val io: CoroutineDispatcher
}
