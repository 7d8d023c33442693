/*
 * Supplies the fixed text "doOnDetach" through one shared, stateless Function0, so the string is
 * produced only when invoked.
 */
package com.dortalor.sdk.ik_sdk.widget;

import kotlin.jvm.functions.Function0;

public final class DoOnDetachMessage implements Function0 {
    public static final DoOnDetachMessage INSTANCE = new DoOnDetachMessage();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "doOnDetach";
    }
}
