/*
 * Returns a sine bump rather than a position: for from 0 and to 10, fraction 0.25 gives 10, and
 * fractions past 0.5 give 0.
 */
package com.norbedex.cast.helper.customview.loadingtext

import android.animation.TypeEvaluator

class SinTypeEvaluator : TypeEvaluator<Number> {
    override fun evaluate(fraction: Float, from: Number, to: Number): Number {
        val easingEquation = Math.sin(Math.PI * 2 * fraction)
        return easingEquation.coerceAtLeast(0.0) * (to.toFloat() - from.toFloat())
    }
}
