/*
 * The default binding: io is the shared Dispatchers.IO pool, used for blocking file and database
 * work.
 */
package com.norbedex.cast.data.dispatcher

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultAppCoroutineDispatchers @Inject constructor() : AppCoroutineDispatchers {
    override val io: CoroutineDispatcher = Dispatchers.IO
}
