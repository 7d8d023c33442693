/*
 * A character style that replaces the paint's shader, so the spanned glyphs are filled with a
 * vertical gradient instead of a flat colour.
 */
package com.norbedex.cast.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Paints the spanned text with a top-to-bottom gradient from startColor to endColor.
 */
class GradientSpan(private val startColor: Int, private val endColor: Int) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        // The gradient runs from y 0 to textSize in the shader's space. Beyond that range, CLAMP
        // repeats the edge colours.
        tp.shader = LinearGradient(
            0f, 0f, 0f, tp.textSize,
            startColor, endColor, Shader.TileMode.CLAMP
        )
    }
}
