/*
 * Static-callable logging facade with one method per log level; each discards its message and TAG
 * is never read here.
 */
package com.norbedex.cast.utils

// Logging calls are kept as no-ops.
object Lgx {
    const val TAG = "Lgx"

    @JvmStatic
    fun d(message: String) {
    }

    @JvmStatic
    fun e(message: String) {
    }

    @JvmStatic
    fun v(message: String) {
    }

    @JvmStatic
    fun i(message: String) {
    }

    @JvmStatic
    fun w(message: String) {
    }
}
