/*
 * Checks two ViewPager subclasses that each hold three blank pages, laid out at 400 by 400 px in a
 * real activity. laidOut installs the adapter and attaches the pager. swipeLeft sends a down, ten
 * moves and an up across 300 px, while the tap test sends a down and an up at one point. After
 * each gesture the main looper is idled for a second, so scroll settling and posted clicks run
 * before the assertion.
 */
package com.norbedex.cast.helper.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The cast screen's pager stops following swipes while a slideshow runs (setPagingEnabled), and
 * the theme menu's pager reports a tap on the page it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomPagersTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void disabledPagerIgnoresSwipesAndEnabledOneFollowsThem() {
        // Starts on page 0, and a left swipe can reach page 1 only while paging is enabled.
        CustomViewPager pager = laidOut(new CustomViewPager(context));
        pager.setPagingEnabled(false);
        swipeLeft(pager);
        // With paging off, the swipe leaves the pager on page 0.
        assertEquals(0, pager.getCurrentItem());
        pager.setPagingEnabled(true);
        swipeLeft(pager);
        // The same swipe after enabling advances exactly one page.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tapReportsTheCurrentPage() {
        ClickableViewPager pager = laidOut(new ClickableViewPager(context));
        // false jumps without animation, and the idle then runs the resulting layout.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        List<Integer> clicked = new ArrayList<>();
        // clicked::add stores each position the listener reports.
        pager.setOnItemClickListener(clicked::add);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, not a drag.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // A second of main-looper time lets any delayed click dispatch run.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The reported position is the current item, 2.
        assertEquals(List.of(2), clicked);
    }

    private <T extends ViewPager> T laidOut(T pager) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Three pages, so page 1 exists for the swipe and page 2 for the tap.
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so key and view are one object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(context);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 400 by 400 px gives the pager a page width that the 300 px swipe mostly covers.
        activity.setContentView(pager, new ViewGroup.LayoutParams(400, 400));
        // Idling lets layout run and the adapter create its pages.
        ShadowLooper.idleMainLooper();
        return pager;
    }

    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 350, 200, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i puts x at 350 − 30i, reaching 50 at i = 10, with steps 10 ms apart: 300 px
            // leftward in 100 ms.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 350 - i * 30, 200, 0));
        }
        // The up lands at x 50, where the last move ended, 120 ms after the down.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, 200, 0));
        // A second of main-looper time lets the pager settle on its target page before the caller
        // reads it.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
