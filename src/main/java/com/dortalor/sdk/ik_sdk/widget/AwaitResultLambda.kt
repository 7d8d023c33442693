/*
 * Suspending callable that returns whatever BootstrapGate.result() produces.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.sdk.ik_sdk.bootstrap.BootstrapGate

class AwaitResultLambda {
    suspend operator fun invoke() = BootstrapGate.result()
}
