/*
 * Shows a short completion screen that pops the center icon in with a scale animation, logs a
 * screen-open event, and after a fixed delay on the main thread calls gotoPremium with
 * ALL_SET_SCREEN and then finishes itself. The animation and the close timer run independently of
 * each other. The animation takes 650 ms, so it ends well before the 1800 ms timer fires.
 */
package com.norbedex.cast.ui.new_intro

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.norbedex.cast.databinding.ActivityAllSetBinding
import com.norbedex.cast.helper.base.BaseActivityNew
import com.norbedex.cast.utils.tracking.FirebaseTracking

class AllSetActivity : BaseActivityNew<ActivityAllSetBinding>() {
    companion object {
        /**
         * Value handed to gotoPremium when the close timer fires.
         */
        const val ALL_SET_SCREEN = "all_set_screen"
        private const val TIME_CLOSE_ACTIVITY = 1800L
        private const val TIME_ZOOM = 400L
        private const val TIME_DOWN = 250L
        /**
         * The scale goes from 0 to 1.25 to 1, so the icon grows from nothing, overshoots by a
         * quarter and settles at its natural size.
         */
        private const val START_SCALE = 0F
        private const val MID_SCALE = 1.25F
        private const val END_SCALE = 1F
    }

    override fun onInflateView(inflater: LayoutInflater): ActivityAllSetBinding {
        return ActivityAllSetBinding.inflate(inflater)
    }

    override fun setupData(savedInstanceState: Bundle?) {
        setUpBinding()
        startTimer()
        FirebaseTracking.trackOnCreate(this, "all_set_activity", false)
    }

    /**
     * apply makes binding the receiver, but startAnimation reads binding itself, so this call only
     * starts the animation.
     */
    private fun setUpBinding() = binding.apply {
        startAnimation()
    }

    private fun startAnimation() {
        // Both zoom animators accelerate, so the icon grows slowly at first and fastest as it
        // reaches 1.25.
        val animScaleXZoom: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.imvIconCenter, "scaleX", START_SCALE, MID_SCALE)
        animScaleXZoom.duration = TIME_ZOOM
        animScaleXZoom.interpolator = AccelerateInterpolator()

        val animScaleYZoom: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.imvIconCenter, "scaleY", START_SCALE, MID_SCALE)
        animScaleYZoom.duration = TIME_ZOOM
        animScaleYZoom.interpolator = AccelerateInterpolator()

        // The settle phase decelerates, easing into the final scale of 1 over 250 ms.
        val animScaleXDown: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.imvIconCenter, "scaleX", MID_SCALE, END_SCALE)
        animScaleXDown.duration = TIME_DOWN
        animScaleXDown.interpolator = DecelerateInterpolator()

        val animScaleYDown: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.imvIconCenter, "scaleY", MID_SCALE, END_SCALE)
        animScaleYDown.duration = TIME_DOWN
        animScaleYDown.interpolator = DecelerateInterpolator()


        // Each Builder call relates to the animator passed to play. Both down animators therefore
        // start when the X zoom ends at 400 ms, and both finish together at 650 ms.
        val animatorSetXY = AnimatorSet()
        animatorSetXY.play(animScaleXZoom).with(animScaleYZoom)
            .before(animScaleXDown)
            .before(animScaleYDown)

        animatorSetXY.start()
    }

    private fun startTimer() {
        // Posting to the main looper runs the hand-off on the UI thread 1800 ms after setup:
        // gotoPremium is called first, then finish.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                gotoPremium(ALL_SET_SCREEN)
                finish()
            }, TIME_CLOSE_ACTIVITY
        )
    }

    override fun onDestroy() {
        binding.imvIconCenter.clearAnimation()
        super.onDestroy()
    }

}
