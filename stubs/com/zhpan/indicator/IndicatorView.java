// Stand-in for the zhpan indicator library (com.github.zhpanvip:viewpagerindicator), which no
// registry here serves: a row of page indicators that follows a ViewPager2, the current page drawn
// as a wider, filled slider.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float normalWidth = 12f;
    private float checkedWidth = 12f;
    private float sliderHeight = 12f;
    private int slideMode;
    private int indicatorStyle;
    private int pageSize;
    private int currentPage;
    private ViewPager2 viewPager;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderWidth(float width) {
        setSliderWidth(width, width);
    }

    public void setSliderWidth(float normal, float checked) {
        normalWidth = normal;
        checkedWidth = checked;
        requestLayout();
    }

    public void setSliderHeight(float height) {
        sliderHeight = height;
        requestLayout();
    }

    /**
     * In this stub the mode is only stored and never read by onDraw, so the slider always jumps
     * between pages, while the library animates the slider according to the mode.
     */
    public void setSlideMode(int mode) {
        slideMode = mode;
    }

    /**
     * In this stub the style is only stored; every indicator is drawn as a white round rect, where
     * the library draws it by the chosen style.
     */
    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
    }

    public void setPageSize(int size) {
        pageSize = size;
        requestLayout();
    }

    public void setupWithViewPager(ViewPager2 pager) {
        viewPager = pager;
        // Only onPageSelected is handled in this stub, so the indicator moves only once a page
        // settles, not while the pager is being scrolled.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
    }

    /** Re-reads the page count and current page from the pager. */
    public void notifyDataChanged() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            pageSize = viewPager.getAdapter().getItemCount();
            currentPage = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private float gap() {
        return sliderHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0 : (int) (checkedWidth + (pageSize - 1) * (normalWidth + gap()));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) sliderHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0f;
        float radius = sliderHeight / 2f;
        for (int i = 0; i < pageSize; i++) {
            float w = i == currentPage ? checkedWidth : normalWidth;
            paint.setColor(i == currentPage ? Color.WHITE : 0x80FFFFFF);
            rect.set(x, 0f, x + w, sliderHeight);
            canvas.drawRoundRect(rect, radius, radius, paint);
            x += w + gap();
        }
    }
}
