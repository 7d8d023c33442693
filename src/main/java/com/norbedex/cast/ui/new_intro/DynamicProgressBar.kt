/*
 * Draws a horizontal progress bar as a rounded grey track with a primary-coloured fill on top.
 * Setting progress clamps it to 0–100 and recomputes the fill rectangle and its corner radii from
 * the current width. onSizeChanged repeats that step once the real size is known, and draw paints
 * the track and then the fill path.
 */
package com.norbedex.cast.ui.new_intro

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.norbedex.cast.R

class DynamicProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A percentage that is clamped on set: 130 becomes 100 and -5 becomes 0.
     */
    var progress = 0f
        set(value) {
            field = value.coerceIn(0F, 100F)
            setCurrentProgress(field)
            invalidate()
        }

    private val paint = Paint()
    private val progressPaint = Paint()
    private var rect = RectF(0F, 0F, 0F, 0F)
    private var rectStroke = RectF(0F, 0F, 0F, 0F)
    private var rectProgress = RectF(0F, 0F, 0F, 0F)
    private val roundCorner = 24f
    /**
     * Radius pairs for top-left, top-right, bottom-right and bottom-left. The left end is always
     * rounded by 24, while the right end starts square.
     */
    private var corners = floatArrayOf(roundCorner, roundCorner, 0f, 0f, 0f, 0f, roundCorner, roundCorner)
    val path = Path()

    init {
        val style = Paint.Style.FILL
        paint.apply {
            color = ContextCompat.getColor(context, R.color.color_30)
            setStyle(style)
        }
        progressPaint.apply {
            color = ContextCompat.getColor(context, R.color.color_primary)
            setStyle(style)
            isAntiAlias = true
        }


        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DynamicProgressBar)
        // Reads the first attribute of the DynamicProgressBar styleable as the starting percent.
        // Width is still 0 at this point, so the fill has zero width until onSizeChanged runs.
        this.progress = typedArray.getFloat(0, 0F)
        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rectStroke = RectF(
            0F, 0F, width.toFloat(), height.toFloat()
        )
        rect = RectF(
            0F,
            0F,
            width.toFloat(),
            height.toFloat()
        )
        // Applies the current percent again now that width and height are known.
        setCurrentProgress(progress)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        canvas.drawRoundRect(rect, roundCorner, roundCorner, paint)
        path.reset()
        path.addRoundRect(rectProgress, corners, Path.Direction.CW)
        canvas.drawPath(path, progressPaint)
        canvas.restore()
    }

    fun setCurrentProgress(value: Float) {
        // The fill width is width × value / 100, so a 200 px view at 50 gives a fill that ends at
        // 100 px.
        val progress = (width.toFloat() * value / 100f)
        rectProgress = RectF(
            0F, 0F, progress, height.toFloat()
        )
        // The right corners stay square below 95 and grow linearly to 24 at 100, so the fill only
        // rounds its end as it nears the track's rounded end. For example, 97.5 gives (2.5 / 5) ×
        // 24 = 12.
        val rounded = when {
            value < 95f -> 0f
            else -> ((value - 95f) / 5f).coerceIn(0f, 1f) * roundCorner
        }

        corners = floatArrayOf(roundCorner, roundCorner, rounded, rounded, rounded, rounded, roundCorner, roundCorner)
        postInvalidate()
    }
}
