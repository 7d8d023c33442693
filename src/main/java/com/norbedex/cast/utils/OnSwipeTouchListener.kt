/*
 * onTouch feeds every event to a GestureDetector. Its inner listener turns down, single tap and
 * fling into the open callbacks that a remote overrides. ACTION_UP and ACTION_CANCEL call onCancel
 * before the detector sees the event, so onCancel comes before the onClickOk or swipe of the same
 * touch.
 */
package com.norbedex.cast.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touchpad gestures of the remotes: a fling reports its direction, a tap reports OK; the touch
 * going down and ending are reported too.
 */
open class OnSwipeTouchListener(context: Context?) : View.OnTouchListener {
    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) onCancel()
        // The detector's result is returned. Because onDown returns true, the view keeps receiving
        // the rest of the gesture.
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSwipeTop() {}
    open fun onSwipeBottom() {}
    open fun onClickOk() {}
    open fun onDownS() {}
    open fun onCancel() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Must return true, or the view stops getting the gesture and no tap or fling follows.
         */
        override fun onDown(e: MotionEvent): Boolean {
            onDownS()
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onClickOk()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The start event can be missing; without it no direction can be measured, so the
            // fling is ignored.
            e1 ?: return false
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            // The longer axis wins: a move of 150 px right and 80 px up is a right swipe.
            if (abs(diffX) > abs(diffY)) {
                // Both distance and speed must reach 100. A 90 px fling is dropped at any speed,
                // and so is a 300 px one at 50 px/s.
                if (abs(diffX) < SWIPE_THRESHOLD || abs(velocityX) < SWIPE_VELOCITY_THRESHOLD) return false
                if (diffX > 0) onSwipeRight() else onSwipeLeft()
            } else {
                if (abs(diffY) < SWIPE_THRESHOLD || abs(velocityY) < SWIPE_VELOCITY_THRESHOLD) return false
                // Screen y grows downward, so a positive diffY is a swipe to the bottom.
                if (diffY > 0) onSwipeBottom() else onSwipeTop()
            }
            return true
        }
    }

    private companion object {
        /**
         * Raw pixels and pixels per second, not scaled by density.
         */
        const val SWIPE_THRESHOLD = 100
        const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
