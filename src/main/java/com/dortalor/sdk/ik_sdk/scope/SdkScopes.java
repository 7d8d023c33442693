/*
 * Exposes one shared coroutine scope, backed by the IO dispatcher, for background work launched
 * from any caller.
 */
package com.dortalor.sdk.ik_sdk.scope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public abstract class SdkScopes {
    public static final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
}
