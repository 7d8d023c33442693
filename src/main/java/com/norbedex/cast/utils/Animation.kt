/*
 * Plays a short press pulse on a view. The view scales toward a target and back within 100 ms, and
 * it is disabled while the pulse runs. The nested interpolator shapes the pulse, and the companion
 * function starts it.
 */
package com.norbedex.cast.utils

import android.view.View
import android.view.animation.Interpolator
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import kotlin.math.sin

class Animation {
    class CycleInterpolator : Interpolator {
        private val mCycles = 0.5f
        override fun getInterpolation(input: Float): Float {
            // Computes sin(pi * input): 0 at input 0, 1 at 0.5 and 0 again at 1. The scale
            // therefore reaches its target halfway through and ends where it started.
            return sin(2.0 * mCycles * Math.PI * input).toFloat()
        }
    }
    companion object {
        private const val SCALE = 0.95f
        private const val DURATION = 100L
        fun scaleAnimation(view: View?, scale: Float = SCALE) {
            // The view must not be null, because !! throws otherwise. A scale of 0f falls back to
            // SCALE, so scaleAnimation(v, 0f) pulses to 0.95.
            val animator = ViewCompat.animate(view!!)
            animator.setDuration(DURATION)
                .scaleX(if (scale == 0f) SCALE else scale)
                .scaleY(if (scale == 0f) SCALE else scale)
                .setInterpolator(CycleInterpolator())
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {
                        view.isClickable = false
                        view.isEnabled = false
                    }

                    override fun onAnimationEnd(view: View) {
                        view.isClickable = true
                        view.isEnabled = true
                    }

                    override fun onAnimationCancel(view: View) {

                    }
                })
                .withLayer()
                .start()
        }
    }
}
