/*
 * Loads a raw Lottie resource synchronously on the calling thread, sets it on the view, then calls
 * onStart; if no composition results, neither happens.
 */
package com.norbedex.cast.helper.base

import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory

fun LottieAnimationView.loadingIoAnim(@RawRes res: Int, onStart: (() -> Unit) ? = null) {
    LottieCompositionFactory.fromRawResSync(this.context, res).value?.let {
        setComposition(it)
        onStart?.invoke()
    }
}
