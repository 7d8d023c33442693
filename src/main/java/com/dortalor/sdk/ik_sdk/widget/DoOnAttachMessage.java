/*
 * Supplies the fixed text "doOnAttach" through one shared, stateless Function0, so the string is
 * produced only when invoked.
 */
package com.dortalor.sdk.ik_sdk.widget;

import kotlin.jvm.functions.Function0;

public final class DoOnAttachMessage implements Function0 {
    public static final DoOnAttachMessage INSTANCE = new DoOnAttachMessage();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "doOnAttach";
    }
}
