/*
 * Extension helpers that style the whole current text of a SpannableStringBuilder in place and
 * return the same builder, so calls can be chained. create applies only the styles passed as
 * non-null; createGradient always sets size and a GradientSpan, and optionally a typeface and
 * click handler.
 */
package com.norbedex.cast.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

fun SpannableStringBuilder.create(
    textSize: Float? = null,
    textColor:Int? = null,
    fontFamily: Typeface? = null,
    clickableSpan: ClickableSpan? = null
): SpannableStringBuilder {
    val ssb = this
    if (textColor != null) {
        // Every span covers 0 until the length at call time, and EXCLUSIVE_EXCLUSIVE means text
        // appended later at either end is not covered.
        ssb.setSpan(ForegroundColorSpan(textColor), 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (textSize != null) {
        // The float size is truncated to whole pixels, for example 14.7 becomes 14.
        ssb.setSpan(AbsoluteSizeSpan(textSize.toInt()), 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (fontFamily != null) {
        ssb.setSpan(CustomTypefaceSpan(newType = fontFamily), 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (clickableSpan != null){
        ssb.setSpan(clickableSpan, 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return ssb
}

fun SpannableStringBuilder.createGradient(
    textSize: Float,
    startColor:Int,
    endColor: Int,
    fontFamily: Typeface?,
    clickableSpan: ClickableSpan? = null
): SpannableStringBuilder {
    val ssb = this
    ssb.setSpan(AbsoluteSizeSpan(textSize.toInt()), 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    ssb.setSpan(GradientSpan(startColor, endColor), 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (fontFamily != null) {
        ssb.setSpan(CustomTypefaceSpan(newType = fontFamily), 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (clickableSpan != null){
        ssb.setSpan(clickableSpan, 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return ssb
}
