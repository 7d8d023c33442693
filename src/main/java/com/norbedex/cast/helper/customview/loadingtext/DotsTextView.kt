/*
 * TextView that shows its text followed by three animated dots. Each dot is a ReplacementSpan over
 * one appended '.' character. start gives each dot an infinite ValueAnimator that writes the dot's
 * translationY, and the span's draw shifts the glyph by that amount. stop cancels the animators
 * and resets the dots, and detaching calls stop.
 */
package com.norbedex.cast.helper.customview.loadingtext

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.norbedex.cast.R

/**
 * "Waiting dots": three dots after the text that jump in turn, each lifted by SinTypeEvaluator
 * for the first half of its slice of the period. Attributes (WaitingDots): autoplay, dotsColor,
 * jumpHeight, period in ms.
 */
class DotsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val dots = List(3) { JumpingDot() }
    private val animators = ArrayList<ValueAnimator>()
    private var period = 1500
    /**
     * Defaults come from the text size and color at construction. For example, a 48 px text size
     * gives a 12 px jump unless the jumpHeight attribute overrides it.
     */
    private var jumpHeight = textSize / 4
    private var dotsColor = currentTextColor

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WaitingDots)
        val autoplay = a.getBoolean(R.styleable.WaitingDots_autoplay, true)
        period = a.getInt(R.styleable.WaitingDots_period, period)
        jumpHeight = a.getDimension(R.styleable.WaitingDots_jumpHeight, jumpHeight)
        dotsColor = a.getColor(R.styleable.WaitingDots_dotsColor, dotsColor)
        a.recycle()
        // The dots are appended to the text set from XML, or to an empty text. A later setText
        // call replaces them.
        val text = SpannableStringBuilder(text ?: "")
        dots.forEach { dot ->
            val start = text.length
            text.append('.')
            text.setSpan(dot, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text, BufferType.SPANNABLE)
        if (autoplay) start()
    }

    /** Starts the dots jumping; each dot runs one period, delayed by its share of it. */
    fun start() {
        // Stopping first keeps repeated start calls from stacking animators on the same dot.
        stop()
        dots.forEachIndexed { i, dot ->
            val animator = ValueAnimator.ofObject(SinTypeEvaluator(), 0, -jumpHeight).apply {
                duration = period.toLong()
                repeatCount = ValueAnimator.INFINITE
                // Delays step by a sixth of the period: at 1500 ms the dots start at 0, 250 and
                // 500 ms. The delay applies only before the first cycle, so the offset holds
                // across repeats.
                startDelay = (period / 6L) * i
                addUpdateListener { dot.translationY = (it.animatedValue as Number).toFloat() }
                addUpdateListener(InvalidateViewOnUpdate(this@DotsTextView))
            }
            animators.add(animator)
            animator.start()
        }
    }

    fun stop() {
        animators.forEach { it.cancel() }
        animators.clear()
        dots.forEach { it.translationY = 0f }
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private inner class JumpingDot : ReplacementSpan() {
        var translationY = 0f

        /**
         * The span is exactly as wide as the dot glyph, so lifting a dot never moves the
         * surrounding text.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
            paint.measureText(text, start, end).toInt()

        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            val color = paint.color
            paint.color = dotsColor
            canvas.drawText(text ?: return, start, end, x, y + translationY, paint)
            // The paint is shared with the rest of the line, so its color is put back after the
            // dot is drawn.
            paint.color = color
        }
    }
}
