/*
 * Both helpers check whether Primaree.currentProcessFullName equals the app's package name, and
 * runIfPrimaryProcess runs block only when it does.
 */
package com.norbedex.cast.utils

import android.app.Application

inline fun Application.runIfPrimaryProcess(block: ()-> Unit) {
    if (Primaree.currentProcessFullName == this.packageName) {
        block.invoke()
    }
}

fun Application.isPrimaryProcess(): Boolean {
    return Primaree.currentProcessFullName == this.packageName
}
