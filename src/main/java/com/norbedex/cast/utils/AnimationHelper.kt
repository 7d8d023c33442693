/*
 * Provides press-pulse and endless-pulse animations for views. Both scaleAnimation functions
 * briefly shrink a view and bring it back, disabling it meanwhile and calling a caller-supplied
 * callback when the animation ends. animScaleInfinity starts a repeating grow-and-shrink and
 * returns the animator so the caller can stop it. All three use the nested sine interpolator,
 * which makes each run return to its start value.
 */
package com.norbedex.cast.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.Interpolator
import kotlin.math.sin

class AnimationHelper {
    class CycleInterpolator : Interpolator {
        private val mCycles = 0.5f
        override fun getInterpolation(input: Float): Float {
            // Returns sin(pi * input), rising from 0 to 1 at input 0.5 and falling back to 0, so
            // each run peaks at its target midway.
            return sin(2.0 * mCycles * Math.PI * input).toFloat()
        }
    }
    companion object {
        private const val SCALE = 0.9f
        private const val DURATION = 100L

        /**
         * A call passing only a view and a callback resolves to the two-parameter overload below;
         * this one is chosen when a scale is given. A null view returns without animating or
         * invoking the callback.
         */
        fun scaleAnimation(view: View?, animationListener: () -> Unit, scale: Float = SCALE) {
            if (view == null) {
                return
            }
            view.animate()
                .setDuration(DURATION)
                .scaleX(scale)
                .scaleY(scale)
                .setInterpolator(CycleInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        view.isClickable = false
                        view.isEnabled = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        view.isClickable = true
                        view.isEnabled = true
                        // Runs after the view is re-enabled, so the callback can interact with the
                        // view again.
                        animationListener()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                .withLayer()
                .start()
        }

        fun scaleAnimation(view: View?, animationListener: () -> Unit) {
            if (view == null) {
                return
            }
            view.animate()
                .setDuration(DURATION)
                .scaleX(SCALE)
                .scaleY(SCALE)
                .setInterpolator(CycleInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        view.isClickable = false
                        view.isEnabled = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        view.isClickable = true
                        view.isEnabled = true
                        animationListener()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                .withLayer()
                .start()
        }

        fun animScaleInfinity(view: View?): ObjectAnimator? {
            if (view == null) {
                return null
            }
            val animation = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f)
            )
            animation.interpolator = CycleInterpolator()
            // With the sine interpolator, each 400 ms run goes from 1.0 to 1.1 and back to 1.0,
            // peaking at 200 ms. REVERSE plays the same shape backwards, and INFINITE keeps
            // repeating until the returned animator is cancelled.
            animation.duration = 400
            animation.repeatMode = ObjectAnimator.REVERSE
            animation.repeatCount = ObjectAnimator.INFINITE
            animation.start()
            return animation
        }
    }
}
