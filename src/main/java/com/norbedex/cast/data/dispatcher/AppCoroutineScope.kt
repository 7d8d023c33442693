package com.norbedex.cast.data.dispatcher

import kotlinx.coroutines.CoroutineScope

/**
 * An application-wide scope for work that outlives a screen.
 */
interface AppCoroutineScope : CoroutineScope
