// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.mjpeg

import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * The lifetime of one streaming run: settings, network helper and service live in this scope.
 */
class MjpegKoinScope : KoinScopeComponent {
    override val scope: Scope by lazy { createScope(this) }
}
