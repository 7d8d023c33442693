/*
 * An application scope on the IO dispatcher. Its SupervisorJob keeps one failed child coroutine
 * from cancelling the others.
 */
package com.norbedex.cast.data.dispatcher

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob

class DefaultAppCoroutineScope @Inject constructor(
    appCoroutineDispatchers: AppCoroutineDispatchers,
) : AppCoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + appCoroutineDispatchers.io
}
