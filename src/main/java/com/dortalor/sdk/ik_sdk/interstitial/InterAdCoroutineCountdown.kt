/*
 * Suspends for delayMillis, then puts a close mark in countdownText, if present, and clears the
 * activity's countdownActive flag.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import android.widget.TextView
import com.dortalor.android.sdk.activity.IkmInterAdActivity
import kotlinx.coroutines.delay

suspend fun runInterAdCountdown(delayMillis: Long, countdownText: TextView?, activity: IkmInterAdActivity) {
    delay(delayMillis)
    countdownText?.text = " (X) "
    activity.countdownActive = false
}
