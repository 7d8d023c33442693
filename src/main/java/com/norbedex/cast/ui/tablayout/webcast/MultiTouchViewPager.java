/*
 * Wraps the pager's touch handling so that a bad pointer index from a zoomed page costs one
 * gesture event instead of the app.
 */
package com.norbedex.cast.ui.tablayout.webcast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The image viewer's pager. Pages that zoom with two fingers hand it pointer streams ViewPager
 * cannot follow (its "pointerIndex out of range"); those events are dropped instead of crashing.
 */
public class MultiTouchViewPager extends ViewPager {
    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // A false result tells the parent that the pager did not intercept, so the event goes
            // on to the child page.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Returning false reports the event as unhandled, and the pager simply skips it.
            return false;
        }
    }
}
