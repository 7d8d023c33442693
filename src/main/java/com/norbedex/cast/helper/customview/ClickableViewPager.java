/*
 * ViewPager that turns a single tap into an item click for the page showing. Every touch passes
 * through a GestureDetector before normal dispatch. A confirmed single tap reads getCurrentItem
 * and calls the listener set by setOnItemClickListener.
 */
package com.norbedex.cast.helper.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that reports a tap on its current page to an OnItemClickListener.
 */
public class ClickableViewPager extends ViewPager {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;
    private final GestureDetector tapDetector;

    public ClickableViewPager(Context context) {
        this(context, null);
    }

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onSingleTapConfirmed fires only after the detector has ruled out a double tap, so the
        // click comes a moment after the finger lifts.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getCurrentItem());
                }
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // watched before dispatch, so taps on pages that handle touches themselves still count
        tapDetector.onTouchEvent(event);
        // The detector's return value is ignored and dispatch always proceeds, so swiping and
        // child clicks behave as in a plain ViewPager.
        return super.dispatchTouchEvent(event);
    }
}
