/*
 * Supplies the fixed text "Starting new reload job" through one shared, stateless Function0, built
 * only when invoked.
 */
package com.dortalor.sdk.ik_sdk.widget;

import kotlin.jvm.functions.Function0;

public final class ReloadStartedMessage implements Function0 {
    public static final ReloadStartedMessage INSTANCE = new ReloadStartedMessage();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Starting new reload job";
    }
}
