/*
 * Supplies the fixed text "reloadJob is already running" through one shared, stateless Function0
 * instance, built only when invoked.
 */
package com.dortalor.sdk.ik_sdk.widget;

import kotlin.jvm.functions.Function0;

public final class ReloadAlreadyRunningMessage implements Function0 {
    public static final ReloadAlreadyRunningMessage INSTANCE = new ReloadAlreadyRunningMessage();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "reloadJob is already running";
    }
}
