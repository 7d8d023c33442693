/*
 * Overrides only the transformation. The field keeps the password input type that the numeric
 * keyboard comes from, while the text is drawn as typed.
 */
package com.norbedex.cast.utils

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Keeps the typed characters visible in a field whose input type is a numeric password, so the
 * number pad is shown without the digits turning into dots.
 */
class NumericKeyBoardTransformationMethod : PasswordTransformationMethod() {
    /**
     * Returning source unchanged means no masking at all, not even a brief show of the last
     * character.
     */
    override fun getTransformation(source: CharSequence, view: View): CharSequence = source
}
